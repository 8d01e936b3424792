/*
 * Inserts departments into IPLANT1.C_IPLANT_D1_T and finds one by department code, through
 * BaseDao's connection pool. The same table backs BaseDao.validDept.
 */
package dao;

import dao.dto.DeptDataDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class DeptDataDao extends BaseDao{
	
	public void save(DeptDataDTO pack) throws Exception{



		Connection conn = null;
		PreparedStatement pre = null;

		try{

			StringBuilder sb = new StringBuilder(200);

			
			Timestamp timestamp = new Timestamp(new Date().getTime());  

			
			sb.append("INSERT INTO IPLANT1.C_IPLANT_D1_T(DPT_CD,DPT_NM,FT_CD,USE_YN,DPT_LEVL,DPT_RM,CRT_ID,CRT_DT)");
			sb.append("VALUES(?,?,?,?,?,?,?,?)");

			conn = BaseDao.getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());

			pre.setString		(1,pack.getDeptCode());			
			pre.setString		(2,pack.getDeptName());
			pre.setString		(3,pack.getFactoryCode());
			// USE_YN becomes Y only for "是"; any other value, including "Y", is stored as N. A
			// null isUsed throws NullPointerException, which the catch wraps.
			pre.setString		(4,(pack.getIsUsed().equals("是")?"Y":"N"));
			pre.setString		(5,pack.getDeptLevel());
			pre.setString		(6,pack.getRemark());
			// The creator is fixed as admin, and the creation time is the timestamp taken when
			// save started.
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
	 * Returns a DTO that holds only the department code, or null when no row matches. With several
	 * matching rows, the last one read is kept.
	 */
	public DeptDataDTO queryDaoByIdentity(String deptCode) throws Exception{

		DeptDataDTO deptModel = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			
			sb.append("select * from iplant1.C_IPLANT_D1_T mn ");
			sb.append("where mn.DPT_CD = ? ");
			
			conn = BaseDao.getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, deptCode);

			rs = stat.executeQuery();
			while (rs.next()) {
				deptModel = new DeptDataDTO();
				String rsDeptCode = rs.getString("DPT_CD");
				deptModel.setDeptCode(rsDeptCode);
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

		return deptModel;
		
	}
	
	
}
