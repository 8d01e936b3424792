/*
 * Inserts stencil rows into MES1.R_MES_STENCIL_T and offers the two lookups an import uses before
 * inserting: resolving a factory name to its code and checking whether a stencil label already
 * exists. Each method opens and closes its own connection from getDataSource(), so the calls share
 * no transaction.
 */
package dao.intechdao;

import dao.BaseDao;

import helper.DataUtil;

import ixvaRen.Stencle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StencleDao extends BaseDao {

	public void save(Stencle pack) throws Exception {

		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuffer sb = new StringBuffer(200);
			// The warning date arrives as a day-only "yyyy-MM-dd" string and parses to midnight of
			// that day in the JVM's default time zone; a string in another format throws
			// ParseException, which is caught below and rethrown wrapped.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// This one timestamp fills both LAST_MT_DT and CRT_DT, so both columns hold the same
			// instant.
			Timestamp timestamp = new Timestamp(new Date().getTime());

			sb.append("INSERT INTO MES1.R_MES_STENCIL_T(FCT_CD,SC_LB,SC_CD,SC_NM,SC_ST,SC_TY,USE_NUM,CRITE_NUM,WARNING_DT,LAST_MT_DT,USE_YN,MO,CRT_ID,CRT_DT)");
			sb.append(DataUtil.getParameterNumber(14));// 根据所传的参数个数拼接相应数量的"?"			

			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getFct_cd());
			pre.setString(2, pack.getSc_lb());
			pre.setString(3, pack.getSc_cd());
			pre.setString(4, pack.getSc_nm());
			pre.setString(5, pack.getSc_st());
			pre.setString(6, pack.getSc_ty());
			pre.setInt(7, pack.getUse_num());
			pre.setInt(8, pack.getCrite_num());
			long warningTime = sdf.parse(pack.getStrwarning_dt()).getTime();
			Timestamp warningDate = new Timestamp(warningTime);	// 日期格式转换
			pre.setTimestamp(9, warningDate);
			pre.setTimestamp(10, timestamp);
			// New stencils are always active ("Y") and created by the fixed user "admin".
			pre.setString(11, "Y");
			pre.setString(12, pack.getMo());
			pre.setString(13, "admin");			
			pre.setTimestamp(14, timestamp);

			// 执行SQL
			pre.execute();
		} catch (Exception e) {
			// Parse, binding and SQL failures all surface as a plain Exception carrying the
			// original as its cause.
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

	public String queryFactoryCodeByFactoryName(String factoryName)
			throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		String factoryCode = null;
		try {
			StringBuilder sb = new StringBuilder(200);

			sb.append("SELECT FT_CD FROM iplant1.C_IPLANT_F1_T ");
			sb.append("WHERE FT_NM = ? ");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, factoryName);
			rs = stat.executeQuery();
			rs.next();
			factoryCode = rs.getString(1);
		} catch (Exception e) {
			// Any failure, including a factory name with no matching row, returns null instead of
			// throwing.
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

	public boolean queryCheckScLb(String sc_lb) throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		int count = 0;
		try {
			StringBuilder sb = new StringBuilder(200);

			sb.append("SELECT COUNT(*) FROM MES1.R_MES_STENCIL_T ");
			// Returns true when any stencil row already has this label, regardless of factory or
			// other columns.
			sb.append("WHERE SC_LB = ? ");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, sc_lb);
			rs = stat.executeQuery();
			rs.next();
			count = rs.getInt(1);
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
		if (count > 0)
			return true;
		else
			return false;
	}
}
