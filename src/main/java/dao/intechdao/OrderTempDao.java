/*
 * Inserts one OrderTemp row into mes1.R_MES_MO_TEMP: it builds the statement with 16 placeholders,
 * borrows a connection from the inherited getDataSource(), binds each getter in column order,
 * executes it and closes the statement and connection in finally.
 */
package dao.intechdao;

import dao.BaseDao;

import helper.DataUtil;

import ixvaRen.OrderTemp;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class OrderTempDao extends BaseDao {

    public void save(OrderTemp pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
	         

			sb.append("INSERT INTO mes1.R_MES_MO_TEMP(DANJUNUM,GOODS_NAME,PRO_DATE,COM_DATE,PRO_NUMBER,SINGLEP,"
					+ "PICKING_STATE,DANJU_STATE,SYSTEM_STATE,CLOSS_STATE,REMARKS,PRINTING_TIMES,CHANGE_TIMES,COMPANY,PRO_DEP,REMARK)");
			// All sixteen values, dates and counts included, are bound with setString, so the
			// column list, this count and the binding order below must stay aligned.
			sb.append(DataUtil.getParameterNumber(16));
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getDanjunum());
			pre.setString(2, pack.getGoods_name());
			pre.setString(3, pack.getPro_date());
			pre.setString(4, pack.getCom_date());
			pre.setString(5, pack.getPro_number());
			pre.setString(6, pack.getSinglep());
			pre.setString(7, pack.getPicking_state());
			pre.setString(8, pack.getDanju_state());
			pre.setString(9, pack.getSystem_state());
			pre.setString(10, pack.getCloss_state());
			pre.setString(11, pack.getRemarks());
			pre.setString(12, pack.getPrinting_times());
			pre.setString(13, pack.getChange_times());
			pre.setString(14, pack.getCompany());
			pre.setString(15, pack.getPro_dep());
			pre.setString(16, pack.getRemark());

			pre.execute();
		} catch (Exception e) {
			// Any failure is rethrown as a plain Exception with the original as its cause.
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
    
    
    
}
