/*
 * Writes item records to MES1.R_MES_ITEM_T and answers lookups used around them: factory code by
 * name, whether an item code exists, feeder counts, and type and unit codes from the dictionary
 * table. Each method opens its own connection from the inherited getDataSource(), runs one
 * prepared statement and closes the result set, statement and connection in finally, so calls
 * share no state. The insert and count methods wrap failures in a new Exception. The factory, type
 * and unit lookups return null instead, so callers must treat null as either no match or a failed
 * query.
 */
package dao.intechdao;

import dao.BaseDao;

import helper.DataUtil;

import ixvaRen.Material;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

public class MaterialDao extends BaseDao {

    public void save(Material pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
	         
	         // One timestamp is taken before binding and is used only for CRT_DT.
	         Timestamp timestamp=new Timestamp(new java.util.Date().getTime());

			sb.append("INSERT INTO MES1.R_MES_ITEM_T(FCT_CD, ITEM_CD, ITEM_NM, ITEM_TYPE, ITEM_SIZE,"
							+ "ITEM_GRP_CD, ITEM_GRP_NM, USE_YN, MO, CRT_ID, CRT_DT, MODEL_CD, MODEL_NM, ITEM_VES, PROD_FLOG, WHS_CD, UOM)");
			// The 17 passed here must match the 17 columns listed above and the 17 parameters
			// bound below, in the same order.
			sb.append(DataUtil.getParameterNumber(17));
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getFct_cd());
			pre.setString(2, pack.getItem_cd());
			pre.setString(3, pack.getItem_nm());
			pre.setString(4, pack.getItem_type());
			pre.setString(5, pack.getItem_size());
			pre.setString(6, pack.getItem_grp_cd());
			pre.setString(7, pack.getItem_grp_nm());
			// USE_YN and CRT_ID are always written as "Y" and "admin", whatever pack holds.
			pre.setString(8, "Y");
			pre.setString(9, pack.getMo());
			pre.setString(10, "admin");
			pre.setTimestamp(11, timestamp);
			pre.setString(12, pack.getModel_cd());
			pre.setString(13, pack.getModel_nm());
			pre.setString(14, pack.getItem_ves());
			pre.setString(15, pack.getProd_flog());
			pre.setString(16, pack.getWhs_cd());
			pre.setString(17, pack.getUom());
			pre.execute();
		} catch (Exception e) {
			// The original exception is kept as the cause of the new one.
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
 			// With no matching factory, getString fails on the empty result and the catch returns
 			// null; with several matches, the first row returned is used.
 			rs.next();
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

    
    public boolean queryCheckMaterialCD(String item_cd) throws Exception {
 		ResultSet rs = null;
 		PreparedStatement stat = null;

 		Connection conn = null;
		int count = 0;

 		try {
 			StringBuilder sb = new StringBuilder(200);
 			sb.append("SELECT COUNT(*) FROM MES1.R_MES_ITEM_T ");
 			sb.append("WHERE ITEM_CD = ? ");
 			conn = getDataSource().getConnection();
 			stat = conn.prepareStatement(sb.toString());
 			stat.setString(1, item_cd);
 			rs = stat.executeQuery();

 			rs.next();
 			// COUNT(*) yields exactly one row, so count is 0 when the code is absent and false is
 			// returned; a count of 1 or more returns true.
 			count = rs.getInt(1);
 			
 		} catch (Exception e) {
 			
 			// Query failures are printed and rethrown, so false never stands for an error.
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
     * Counts rows in the feeder table, not the item table, that have this label and feed track.
     * Returns 0 when none match.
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
 			// Both the label and the feed track must be equal for a row to be counted.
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

    
    public String checkMatType(String mat_type) throws Exception {
 		ResultSet rs = null;
 		PreparedStatement stat = null;
 		Connection conn = null;
 		String typeCode=null;
 		try {
 			StringBuilder sb = new StringBuilder(200);
 			// The dictionary lookup is limited to the 'ITEM1' group and maps a display name to its
 			// DICT_IT code; checkMatUnit runs the same query on 'ITEM2', so one name can yield
 			// different codes in the two groups.
 			sb.append("SELECT DICT_IT FROM IPLANT1.C_IPLANT_DD_T WHERE DICT_CD = 'ITEM1' ");
 			sb.append("AND DICT_IT_NM = ? ");
 			conn = getDataSource().getConnection();
 			stat = conn.prepareStatement(sb.toString());
 			stat.setString(1, mat_type);
 			rs = stat.executeQuery();
 			rs.next();
 			// An unknown name leaves no row, so getString fails and the catch returns null; the
 			// finally block closes resources either way.
 			typeCode = rs.getString(1);
 			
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

 		return typeCode;
 	}


		public String checkMatUnit(String Unit) throws Exception {
			ResultSet rs = null;
			PreparedStatement stat = null;
			Connection conn = null;
			String unitCode=null;
			try {
				StringBuilder sb = new StringBuilder(200);
				// Only entries in the 'ITEM2' group are searched, by their DICT_IT_NM name.
				sb.append("SELECT DICT_IT FROM IPLANT1.C_IPLANT_DD_T WHERE DICT_CD = 'ITEM2' ");
				sb.append("AND DICT_IT_NM = ? ");
				conn = getDataSource().getConnection();
				stat = conn.prepareStatement(sb.toString());
				stat.setString(1, Unit);
				rs = stat.executeQuery();
				rs.next();
				// As in checkMatType, a missing entry or any database error ends in a null return.
				unitCode = rs.getString(1);
				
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

			return unitCode;
		}
 	
}
