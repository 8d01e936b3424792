/*
 * Writes feeder records to MES1.R_MES_FEEDER_T and answers lookups against that table and the
 * factory table. Each method builds one SQL string with placeholders, borrows its own connection
 * from the inherited getDataSource(), binds its arguments, runs the statement and closes what it
 * opened in finally. No state is kept between calls, so the methods can be called in any order.
 * The insert and count methods wrap any failure in a new Exception, while the factory lookup turns
 * any failure into a null result.
 */
package dao.intechdao;

import dao.BaseDao;

import helper.DataUtil;

import ixvaRen.SmtFeeder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

public class FeederDao extends BaseDao {

    public void save(SmtFeeder pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
	         
	         // One timestamp is taken once and bound to both LAST_MT_DT and CRT_DT, so the two
	         // columns always hold the same instant.
	         Timestamp timestamp=new Timestamp(new java.util.Date().getTime());

			sb.append("INSERT INTO MES1.R_MES_FEEDER_T(FCT_CD, FD_LB, FD_CHIP_ID, FD_CD, FD_NM, FD_ST, FD_TY, USE_NUM, CRITE_NUM, LAST_MT_DT, USE_YN, MO, CRT_ID, CRT_DT, FEED_PW, PRINT_NUM)");
			// The count passed here equals the 16 columns listed above and the 16 parameters bound
			// below, so adding a column means changing all three together.
			sb.append(DataUtil.getParameterNumber(16));
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getFct_cd());
			pre.setString(2, pack.getFd_lb());
			pre.setString(3, pack.getFd_chip_id());
			pre.setString(4, pack.getFd_cd());
			pre.setString(5, pack.getFd_nm());
			pre.setString(6, pack.getFd_st());
			pre.setString(7, pack.getFd_ty());
			pre.setInt(8, pack.getUse_num());
			pre.setInt(9, pack.getCrite_num());
			pre.setTimestamp(10, timestamp);
			// USE_YN, CRT_ID and PRINT_NUM are fixed to "Y", "admin" and 0 instead of being read
			// from pack.
			pre.setString(11, "Y");
			pre.setString(12, pack.getMo());
			pre.setString(13, "admin");
			pre.setTimestamp(14, timestamp);
			pre.setString(15, pack.getFeed_pw());
			pre.setInt(16, 0);

			pre.execute();
		} catch (Exception e) {
			// An SQL or connection failure reaches the caller as a plain Exception whose cause is
			// the original exception.
			throw new Exception(e);
		} finally {
			if (pre != null) {
				pre.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}
    
    
    
    
    
 // 공장 코드 찾기
 	public String queryFactoryCodeByFactoryName(String factoryName) throws Exception {
 		ResultSet rs = null;
 		PreparedStatement stat = null;
 		Connection conn = null;
 		String factoryCode=null;
 		try {
 			StringBuilder sb = new StringBuilder(200);
 			sb.append("SELECT FT_CD FROM iplant1.C_IPLANT_F1_T ");
 			sb.append("WHERE FT_NM = ? ");
 			conn = getDataSource().getConnection();
 			stat = conn.prepareStatement(sb.toString());
 			stat.setString(1, factoryName);
 			rs = stat.executeQuery();
 			// next() is not checked, so when no factory has this name getString fails on the empty
 			// result and the catch returns null; null therefore means either no match or a
 			// database error.
 			rs.next();
 			factoryCode = rs.getString(1);
 			
 		} catch (Exception e) {
 			// The finally block still runs after this return, so the result set, statement and
 			// connection are closed before null reaches the caller.
 			return null;
 			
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

 		return factoryCode;
 	}

    
    public boolean queryCheckFdLb(String fd_lb) throws Exception {
 		ResultSet rs = null;
 		PreparedStatement stat = null;

 		Connection conn = null;
		int count = 0;

 		try {
 			StringBuilder sb = new StringBuilder(200);
 			sb.append("SELECT COUNT(*) FROM MES1.R_MES_FEEDER_T ");
 			sb.append("WHERE FD_LB = ? ");
 			conn = getDataSource().getConnection();
 			stat = conn.prepareStatement(sb.toString());
 			stat.setString(1, fd_lb);
 			rs = stat.executeQuery();

 			rs.next();
 			// COUNT(*) always returns one row, so reading it without checking next() is fine; for
 			// example, two rows with this label give 2 and true, and none give 0 and false.
 			count = rs.getInt(1);
 			
 		} catch (Exception e) {
 			
 			// A failed query is printed and then rethrown rather than reported as false, so false
 			// only ever means a zero count.
 			System.out.println(""+e);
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
 		
 		if(count > 0) {
 			return true;
 		}else {
 			return false;
 		}
 	}
    
    /**
     * Returns how many feeders carry this label on this feed track, 0 when none.
     */
    public int checkFdlbFeedPW(String fd_lb, String feed_pw) throws Exception {
 		ResultSet rs = null;
 		PreparedStatement stat = null;

 		Connection conn = null;
		int count = 0;

 		try {
 			StringBuilder sb = new StringBuilder(200);
 			sb.append("SELECT COUNT(*) FROM MES1.R_MES_FEEDER_T ");
 			sb.append("WHERE FD_LB = ? AND FEED_PW = ? ");
 			conn = getDataSource().getConnection();
 			stat = conn.prepareStatement(sb.toString());
 			stat.setString(1, fd_lb);
 			stat.setString(2, feed_pw);
 			rs = stat.executeQuery();

 			rs.next();
 			// Only rows matching both the label and the feed track are counted, so a label stored
 			// under another track gives 0 here.
 			count = rs.getInt(1);
 			
 		} catch (Exception e) {
 			
 			System.out.println(""+e);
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
 		
 		return count;
 	}
}
