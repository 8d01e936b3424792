/*
 * Maintains stack-material mappings in MES1. save passes a DTO to the stored procedure
 * R_MES_SN.STACK_MATERIAL_MAPPING and returns its OUT message. queryMaterialJudgeInBom tests
 * whether a material belongs to a BOM tree, and queryDaoByIdentity checks whether a detail row
 * exists for a product, device, area and stack key. Every method opens its own connection from the
 * inherited data source and closes it in finally, so calls share no state and need no particular
 * order.
 */
package dao;

import dao.dto.StackMaterialDTO;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

public class StackMaterialDao extends BaseDao {
	public String save(StackMaterialDTO pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;

		try {
			String outMessage = "";
			String sql = "{call MES1.R_MES_SN.STACK_MATERIAL_MAPPING(?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
			conn = this.getDataSource().getConnection();
			System.err.println("sql=" + sql);
			CallableStatement procedureCall = conn.prepareCall(sql);
			pre = procedureCall; // closed in finally
			System.err.println("1ProductCode"+pack.getProductCode());
			System.err.println("2ProductName"+pack.getProductName());
			System.err.println("8MaterialCode"+pack.getMaterialCode());
			System.err.println("9MaterialName"+pack.getMaterialName());
			System.err.println("sd_side"+pack.getSd_side());
			
			// All thirteen IN parameters are bound as strings, so the procedure receives area and
			// sheet count as text; the operator in parameter 13 is fixed to admin.
			procedureCall.setString(1, pack.getProductCode()); // 产品-代码
			procedureCall.setString(2, pack.getProductName());// 产品-名称
			procedureCall.setString(3, pack.getDeviceCD()); // 工步-代码
			procedureCall.setString(4, pack.getDeviceName()); // 工步-名称
			procedureCall.setString(5, pack.getSd_side()); // 工步-A/B面
			procedureCall.setString(6, pack.getArea());// 工步-面积
			procedureCall.setString(7,pack.getStackCode());//stack-代码
			procedureCall.setString(8, pack.getStackName()); //stack-名称
			procedureCall.setString(9, pack.getMaterialCode()); //物料-代码
			procedureCall.setString(10, pack.getMaterialName());//物料-名称
            procedureCall.setString(11, pack.getUnit_qty()); //张数/叠层
            procedureCall.setString(12, pack.getReplace_mat()); //替换物料
            procedureCall.setString(13, "admin"); //操作人
			procedureCall.registerOutParameter(14, Types.VARCHAR); // 返回值
			
			procedureCall.execute();
			// The OUT value is returned as-is, so a SQL NULL from the procedure reaches the caller
			// as a Java null.
			outMessage = procedureCall.getString(14);
			System.err.println("outMessage=" + outMessage);
			return outMessage;
		} catch (Exception e) {
			System.err.println(e.toString());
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
	 * check materialCode in BOM
	 */
	public boolean queryMaterialJudgeInBom(String materialCode,
			String bomCode) throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
        String materialCodeJudge = null;
        boolean result = false;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("SELECT MATERIAL_CODE FROM MES1.R_MES_MATERIAL ");
			// Oracle CONNECT BY walks the BOM tree from rows whose BOM_CODE is bomCode down
			// through children whose PARENT_BOM_NUM equals the parent's BOM_NUM; only codes in
			// that tree that also exist in R_MES_MATERIAL come back.
			sb.append("WHERE MATERIAL_CODE in (SELECT DISTINCT BOM_CODE FROM MES1.R_MES_PRODUCT_BOM START WITH BOM_CODE=? CONNECT BY PRIOR BOM_NUM=PARENT_BOM_NUM)");
			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, bomCode);
			rs = stat.executeQuery();
			
			// Any row equal to materialCode sets result to true, and later rows cannot reset it;
			// an empty tree or no match leaves the result false.
			while (rs.next()) {
			   materialCodeJudge = rs.getString(1);
				if(materialCodeJudge.equals(materialCode)){ 
				   result = true;
				}
			}
		} catch (Exception e) {
			// errors leave the current result unchanged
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
		return result;
	}
	
	
	/**
	 * The WHERE clause uses equality, so a null argument matches no row and the method returns
	 * null.
	 */
	public StackMaterialDTO queryDaoByIdentity(String productCode,
			String deviceCode, String area,String stackCode) throws Exception {

		StackMaterialDTO stackMaterialModel = null;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("select 1 from MES1.R_MES_STACK_MATERIAL_DETAIL mn ");
			sb.append("where mn.PRODUCT_CODE=? AND mn.DEVICE_CODE=? AND mn.AREA=? AND mn.STACK_CODE=?");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, productCode);
			stat.setString(2, deviceCode);
			stat.setString(3, area);
			stat.setString(4,stackCode);
			rs = stat.executeQuery();

			// Only existence matters: select 1 carries no data, so the DTO is rebuilt from the
			// four arguments, and null means no matching row.
			while (rs.next()) {
				stackMaterialModel = new StackMaterialDTO();
				stackMaterialModel.setProductCode(productCode);
				stackMaterialModel.setDeviceCD(deviceCode);
				stackMaterialModel.setArea(area);
				stackMaterialModel.setStackCode(stackCode);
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
		return stackMaterialModel;
	}
	
}
