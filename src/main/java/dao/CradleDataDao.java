/*
 * Inserts cradles into MES1.R_MES_CRADLE and checks whether a cradle code already exists, using
 * connections from BaseDao's pool.
 */
package dao;

import dao.dto.CradleDataDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class CradleDataDao extends BaseDao{
	
	public void save(CradleDataDTO pack) throws Exception{



		Connection conn = null;
		PreparedStatement pre = null;

		try{

			StringBuilder sb = new StringBuilder(200);

			
			Timestamp timestamp = new Timestamp(new Date().getTime());  

			
			sb.append("INSERT INTO MES1.R_MES_CRADLE(CRADLE_CODE,CRADLE_NAME,CRADLE_LABEL, CAPACITY,ENABLE,REMARK,CREATE_USER,CREATE_DATE)");
			sb.append("VALUES(?,?,?,?,?,?,?,?)");

			conn = BaseDao.getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());

			pre.setString		(1,pack.getCradleCode());			
			pre.setString		(2,pack.getCradleName());
			// The DTO's barcode is stored in the CRADLE_LABEL column.
			pre.setString		(3,pack.getCradleBarCode());
			// Capacity arrives as text. A non-numeric or null value makes parseInt throw
			// NumberFormatException, which the catch wraps, and no row is written.
			pre.setInt			(4,Integer.parseInt(pack.getCapacity()));
			// ENABLE is stored as 1 only for "是" and as 0 for any other value.
			pre.setInt			(5,(pack.getIsUsed().equals("是")?1:0));
			pre.setString		(6,pack.getRemark());
			pre.setString		(7,"admin");
			pre.setTimestamp	(8,timestamp);
			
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
	 * Returns an empty CradleDataDTO when the code exists and null otherwise. No column is copied
	 * into it, so callers can use the result only as a presence test.
	 */
	public CradleDataDTO queryDaoByIdentity(String cradleCode) throws Exception{

		CradleDataDTO cradleModel = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			
			sb.append("select * from mes1.R_MES_CRADLE mn ");
			sb.append("where mn.CRADLE_CODE = ? ");
			
			conn = BaseDao.getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, cradleCode);

			rs = stat.executeQuery();
			while (rs.next()) {
				cradleModel = new CradleDataDTO();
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

		return cradleModel;
		
	}
	
	
}
