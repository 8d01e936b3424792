/*
 * Inserts supplier records into iplant1.C_IPLANT_S3_T and checks whether a supplier code already
 * exists there. save binds eighteen DTO fields plus a fixed creator and the current time, while
 * queryDaoByIdentity returns a code-only DTO or null. Both methods open and close their own JDBC
 * resources, so they can be called in any order.
 */
package dao;

import dao.dto.SupplyDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class SupplyDao extends BaseDao {
public void save(SupplyDTO pack)throws Exception {
		
		Connection conn = null;//连接资源
		PreparedStatement pre = null;//sql prepare statement
		
		try{
			StringBuilder sb = new StringBuilder(200);//构建buffer

			// A single timestamp value, taken before the connection is opened, fills CRT_DT.
			Timestamp timestamp = new Timestamp(new Date().getTime());
			sb.append("insert into iplant1.C_IPLANT_S3_T(SUP_CD,SUP_NM,ST_NM,DICT_IT,SUP_ST,SUP_BC,CT_MN,SUP_ADR,ZP_CD,TEL,PN_NB,E_MAIL,FAX,WS,LG_PS,ACCOUNT,CUS_RM,BANK,CRT_ID,CRT_DT)");
			sb.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			conn = getDataSource().getConnection();//load datasource
			pre = conn.prepareStatement(sb.toString());//prepare stmt
			pre.setString(1, pack.getSupCD());//供应商编号
			pre.setString(2, pack.getSupName());//供应商名称
			pre.setString(3, pack.getStNm());//供应商简称
			pre.setString(4, pack.getDictIt());//物料类别
			pre.setString(5, pack.getSupSt());//供应商类别
			pre.setString(6, pack.getSupBc());//供应商条码
			pre.setString(7, pack.getCtNm());//主要联系人
			pre.setString(8, pack.getSupAdr());//供应商地址
			pre.setString(9, pack.getZpCd());//邮政编码
			pre.setString(10, pack.getTel());//手机号码
			pre.setString(11, pack.getPnNb());//联系电话
			pre.setString(12, pack.geteMail());//电子邮箱
			pre.setString(13, pack.getFax());//传真
			pre.setString(14, pack.getWs());//网址
			pre.setString(15, pack.getLgPs());//法人
			pre.setString(16, pack.getAccount());//银行账号
			pre.setString(17, pack.getCusRm());//备注
			pre.setString(18, pack.getBank());//开户行
			pre.setString(19,"admin");//自动生成
			pre.setTimestamp(20, timestamp);//自动生成
			// A failure in prepare, bind or execute is rethrown wrapped in a plain Exception
			// without being printed, unlike the query method below.
			pre.execute();
			
		}catch(Exception e){
			throw new Exception(e);
		}finally{
			if(pre != null){//释放prepareStatement资源
				pre.close();
			}
			if(conn != null){//释放connection资源
				conn.close();
			}
		}
	}
	
	public SupplyDTO queryDaoByIdentity(String supCD)throws Exception
	{
		
		SupplyDTO supplyModel= null;
		ResultSet rs = null;//data set
		PreparedStatement stat = null;//prepare statement
		Connection conn = null;//connection resource
		try{
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from iplant1.C_IPLANT_S3_T mn ");
			sb.append("where mn.SUP_CD = ? ");
			
			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			// A null supCD makes the equality test match nothing, so the method returns null.
			stat.setString(1, supCD);
			rs = stat.executeQuery();
			
			// No match leaves supplyModel null; with several rows sharing SUP_CD the last one
			// wins, and only SUP_CD is copied into the DTO.
			while(rs.next()){
				
				supplyModel= new SupplyDTO();
				String rsSupCD = rs.getString("SUP_CD");
				supplyModel.setSupCD(rsSupCD);
			}
		}catch(Exception e){
			
			System.out.println(""+e);
			throw new Exception(e);
		}finally{
			
			if(rs != null){
				rs.close();
			}
			if(stat != null){
				stat.close();
			}
			if(conn != null){
				conn.close();
			}
		}
		return supplyModel;
	}

}
