/*
 * Writes customer records into iplant1.C_IPLANT_C3_T and looks one up by customer code, with
 * connections from BaseDao's pool.
 */
package dao;

import dao.dto.CustomDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class CustomDataDao extends BaseDao{
	
	public void save(CustomDTO pack) throws Exception{



		Connection conn = null;
		PreparedStatement pre = null;

		try{

			StringBuilder sb = new StringBuilder(200);

			
			Timestamp timestamp = new Timestamp(new Date().getTime());  

			
			sb.append("insert into iplant1.C_IPLANT_C3_T(CUS_CD,CUS_NM,ST_NM,DICT_IT,CUS_BC,CT_MN,CUS_ADR,ZP_CD,TEL,PN_NB,E_MAIL,"
					+ "FAX,WS,LG_PS,BANK,ACCOUNT,CUS_RM,CRT_ID,CRT_DT)");
			// Nineteen placeholders match the nineteen columns listed above. The setter indexes
			// below must follow the same order, because a shifted index stores values in the wrong
			// columns with no error as long as the types fit.
			sb.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			conn = BaseDao.getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1,pack.getCusCD());			
			pre.setString(2,pack.getCusName());
			pre.setString(3,pack.getStNm());
			pre.setString(4,pack.getDictIt());
			pre.setString(5,pack.getCusBc());
			pre.setString(6,pack.getCtMn());
			pre.setString(7,pack.getCusAdr());
			pre.setString(8,pack.getZpCd());
			pre.setString(9,pack.getTel());
			pre.setString(10,pack.getPnNb());
			pre.setString(11,pack.geteMail());
			pre.setString(12,pack.getFax());
			pre.setString(13,pack.getWs());
			pre.setString(14,pack.getLgPs());
			pre.setString(15,pack.getBank());
			pre.setString(16,pack.getAccount());
			pre.setString(17,pack.getCusRm());
			// The creator is fixed as admin, and the creation time is the timestamp taken before
			// the insert.
			pre.setString(18,"admin");
			pre.setTimestamp(19,timestamp);
			
			pre.execute();
		}catch (Exception e) {
			throw new Exception(e);
		}			
		finally{

			if(pre != null){	
				pre.close();
			}
			if(conn != null){	
				conn.close();
			}

		}
	}
	
	/**
	 * The argument is matched against CUS_CD. The returned DTO carries only the customer code of
	 * the matching row, or the method returns null when no row matches; other columns are not
	 * read.
	 */
	public CustomDTO queryDaoByIdentity(String supCD) throws Exception{

		CustomDTO customModel = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from iplant1.C_IPLANT_C3_T mn ");
			sb.append("where mn.CUS_CD = ? ");
			conn = BaseDao.getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, supCD);
			rs = stat.executeQuery();
			// With duplicate codes, each row replaces the previous DTO, so the last one read is
			// returned.
			while (rs.next()) {
				customModel = new CustomDTO();
				String rsCusCD = rs.getString("CUS_CD");
				customModel.setCusCD(rsCusCD);
			}

		} catch (Exception e) {
			System.out.println("" + e);
			throw new Exception(e);

		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}

		}

		return customModel;
		
	}
	
	
}
