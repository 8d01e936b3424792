/*
 * Stores placement rows in MES1.R_MES_POSIT_DTL_T and runs the checks used around them: factory
 * code by name, feeder label existence, feeder label and track counts, and item and version counts
 * in R_MES_POSIT_MST_T. Every method opens and closes its own connection from the inherited
 * getDataSource(), so no state is shared and the methods can run in any order. The insert and
 * count methods wrap errors in a new Exception, while the factory lookup turns any error into
 * null.
 */
package dao.intechdao;

import dao.BaseDao;

import helper.DataUtil;

import ixvaRen.PositMaterial;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

public class PositMaterialDao extends BaseDao {

    public void save(PositMaterial pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
	         
	         // The timestamp is taken once and bound only to CRT_DT.
	         Timestamp timestamp=new Timestamp(new java.util.Date().getTime());

			sb.append("INSERT INTO MES1.R_MES_POSIT_DTL_T(FCT_CD, ITEM_CD, PROGRAM_NM, VERSION_V, LINE_CD, ET_CD, PH_ARE, "
							+ "STACK_CD, FEED_PW, FD_TY, MAT_CD, POSIT_NO, QTY, USE_YN, MO, CRT_ID, CRT_DT,PGT_NVG)");
			// The 18 here matches the 18 columns listed above and the 18 parameters bound below;
			// QTY is the only value bound as an int.
			sb.append(DataUtil.getParameterNumber(18));
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getFct_cd());
			pre.setString(2, pack.getItem_cd());
			pre.setString(3, pack.getProgram_nm());
			pre.setString(4, pack.getVersion_v());
			pre.setString(5, pack.getLine_cd());
			pre.setString(6, pack.getEt_cd());
			pre.setString(7, pack.getPh_are());
			pre.setString(8, pack.getStack_cd());
			pre.setString(9, pack.getFeed_pw());
			pre.setString(10, pack.getFd_ty());
			pre.setString(11, pack.getMat_cd());
			pre.setString(12, pack.getPosit_no());
			pre.setInt(13, pack.getQty());
			// USE_YN and CRT_ID are fixed to "Y" and "admin" and are not read from pack.
			pre.setString(14, "Y");
			pre.setString(15, pack.getMo());
			pre.setString(16, "admin");
			pre.setTimestamp(17, timestamp);
			pre.setString(18, pack.getPgt_nvg());

			pre.execute();
		} catch (Exception e) {
			// The caller receives a plain Exception that carries the original failure as its
			// cause.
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
 			rs.next();
 			// No row for the name makes getString fail, and the catch returns null, so null covers
 			// both an unknown factory and a database error.
 			factoryCode = rs.getString(1);
 			
 		} catch (Exception e) {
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
 			// COUNT(*) always returns one row, so count ends at 0 or more with no null case.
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
 		
 		// Any positive count, for example 3 feeders sharing the label, gives true; only 0 gives
 		// false.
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
 			// A row is counted only when both its label and its feed track match.
 			sb.append("WHERE FD_LB = ? AND FEED_PW = ? ");
 			conn = getDataSource().getConnection();
 			stat = conn.prepareStatement(sb.toString());
 			stat.setString(1, fd_lb);
 			stat.setString(2, feed_pw);
 			rs = stat.executeQuery();

 			rs.next();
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
    
    public int checkSmtStackExistenceMat(String item_cd,String version) throws Exception {
 		ResultSet rs = null;
 		PreparedStatement stat = null;

 		Connection conn = null;
		int count = 0;

 		try {
 			StringBuilder sb = new StringBuilder(200);
 			// Counts rows in a different table from the one save writes to, matching both the item
 			// code and the VERSION column.
 			sb.append("SELECT COUNT(*) FROM MES1.R_MES_POSIT_MST_T ");
 			sb.append("WHERE ITEM_CD = ? AND VERSION = ? ");
 			conn = getDataSource().getConnection();
 			stat = conn.prepareStatement(sb.toString());
 			stat.setString(1, item_cd);
 			stat.setString(2, version);
 			rs = stat.executeQuery();

 			rs.next();
 			count = rs.getInt(1);
 			
 		} catch (Exception e) {
 			
 			System.out.println(""+e);
 			// The exception is printed before being wrapped, so a failed check surfaces as an
 			// exception rather than as 0.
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
 		
 		// The result is 0 when no entry exists for this item and version, and 1 or more when one
 		// or more do.
 		return count;
 	}

    
}
