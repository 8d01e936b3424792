package dao.intechdao;

import dao.BaseDao;
import ixvaRen.StackPoist;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import helper.DataUtil;

/**
 * 栈位数据保存操作，写入 MES1.R_MES_STACK_T
 */
public class StackPoistDao extends BaseDao {

	/**
	 * Inserts one stack position, active and created by "admin" at the current time.
	 */
	public void save(StackPoist pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			Timestamp timestamp = new Timestamp(new java.util.Date().getTime());
			sb.append("INSERT INTO MES1.R_MES_STACK_T(STACK_LB, ET_CD, PH_ARE, STACK_CD, USE_YN, MO, CRT_ID, CRT_DT)");
			sb.append(DataUtil.getParameterNumber(8));
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getStack_lb());
			pre.setString(2, pack.getEt_cd());
			pre.setString(3, pack.getPh_are());
			pre.setString(4, pack.getStack_cd());
			pre.setString(5, "Y");
			pre.setString(6, pack.getMo());
			pre.setString(7, "admin");
			pre.setTimestamp(8, timestamp);
			pre.execute();
		} catch (Exception e) {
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

	/**
	 * 工厂名称对应的工厂编码，没有时为 null
	 */
	public String queryFactoryCodeByFactoryName(String factoryName) throws Exception {
		return queryFirst("SELECT FT_CD FROM iplant1.C_IPLANT_F1_T WHERE FT_NM = ?", factoryName);
	}

	/**
	 * True when a stack position already uses this label.
	 */
	public boolean queryCheckStackLb(String stack_lb) throws Exception {
		return queryFirst("SELECT 1 FROM MES1.R_MES_STACK_T WHERE STACK_LB = ?", stack_lb) != null;
	}

	/**
	 * How many devices have this equipment code (C_IPLANT_E2_T.ET_CD, as the equipment import
	 * stores it).
	 */
	public int checkEt_cd(String et_cd) throws Exception {
		return Integer.parseInt(queryFirst("SELECT COUNT(*) FROM iplant1.C_IPLANT_E2_T WHERE ET_CD = ?", et_cd));
	}
}
