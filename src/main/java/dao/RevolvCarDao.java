/*
 * Stores turnover-car records in MES1.R_MES_TURNOVER_CAR and checks whether a car code already
 * exists there. Each method opens its own connection from the inherited data source and closes its
 * statement, result set and connection in finally. Any failure is printed and rethrown as a plain
 * Exception wrapping the original.
 */
package dao;

import dao.dto.RevolvCarDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class RevolvCarDao extends BaseDao {
	public void save(RevolvCarDTO pack)throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		
		try{
			// The creation time is taken once from the JVM clock and written to CREATE_DATE.
			Timestamp timestamp = new Timestamp(new Date().getTime());
			String sql="Insert into MES1.R_MES_TURNOVER_CAR(CAR_CODE,CAR_NAME,ASIDE_LABEL,BSIDE_LABEL,NUMBER_OF_LAYER,NUMBER_OF_CRADLE,ENABLE,REMARK,CREATE_USER,CREATE_DATE)Values(?,?,?,?,?,?,?,?,?,?)";
			conn=this.getDataSource().getConnection();//load datasource
			System.err.println("sql="+sql);
			pre = conn.prepareStatement(sql);//prepare stmt
			pre.setString(1, pack.getCarCode());
			pre.setString(2, pack.getCarName());
			pre.setString(3, pack.getCarBarCodeA());
			pre.setString(4, pack.getCarBarCodeB());
			// Both quantity strings must parse as int: "3" binds 3, while null or "3a" throws
			// NumberFormatException before the insert runs.
			pre.setInt(5, Integer.parseInt(pack.getCarLayerQty()));
			pre.setInt(6, Integer.parseInt(pack.getPreLayerQty()));
			pre.setInt(7, pack.getIsUsed().equals("是") ? 1 : 0);
			pre.setString(8, pack.getRemark());
			pre.setString(9, "admin");
			pre.setTimestamp(10, timestamp);
			pre.execute();
			
		}catch(Exception e){
			System.err.println(e.toString());
			throw new Exception(e);
		}finally{
			if(pre != null){
				pre.close();
			}
			if(conn != null){
				conn.close();
			}
		}
	}
	
	public RevolvCarDTO queryDaoByIdentity(String revolvCarCode)throws Exception
	{
		
		RevolvCarDTO revolvModel = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try{
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from mes1.R_MES_TURNOVER_CAR mn ");
			sb.append("where mn.CAR_CODE = ? ");
			
			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, revolvCarCode);
			rs = stat.executeQuery();
			
			// Returns null when no row matches; otherwise it returns a DTO holding only CAR_CODE,
			// so it serves as an existence check, and with several matches the last row wins.
			while(rs.next()){
				
				revolvModel = new RevolvCarDTO();
				String rsCarCode = rs.getString("CAR_CODE");
				revolvModel.setCarCode(rsCarCode);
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
		return revolvModel;
	}
}
