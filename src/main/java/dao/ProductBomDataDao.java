/*
 * Saves product BOM rows that form a tree and looks up material master data for them. Before each
 * insert, save calls getParentBomNum to turn the parent BOM code into the parent row's BOM_NUM. A
 * parent must therefore be saved before its children, or the child gets a null parent number.
 * queryBomCodeExist and queryMaterialInfoByCode read the material master table
 * IPLANT1.C_IPLANT_M3_T, while the other methods use MES1.R_MES_PRODUCT_BOM. The parent lookup and
 * the insert each use their own connection.
 */
package dao;

import dao.dto.ProductBomDataDTO;
import dao.dto.ProductBomQueryResult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 物料BOM数据保存操作，写入 MES1.R_MES_PRODUCT_BOM。每行有自己的 BOM_NUM，PARENT_BOM_NUM 指向父行的
 * BOM_NUM；顶层行（父BOM编码 "N/A"）挂在 0 下，没有行的 BOM_NUM 为 0。
 */
public class ProductBomDataDao extends BaseDao {

	/**
	 * Inserts one BOM row with a new BOM_NUM from MES1.R_MES_PRODUCT_BOM_SEQ under its parent's
	 * number, creator "admin" and the current time.
	 */
	public void save(ProductBomDataDTO pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			// The parent number is resolved first, through its own query, before this method's
			// connection is opened.
			String parentBomNum = getParentBomNum(pack.getParentBomCode());
			StringBuilder sb = new StringBuilder(200);
			Timestamp timestamp = new Timestamp(new Date().getTime());
			sb.append("INSERT INTO MES1.R_MES_PRODUCT_BOM(BOM_NUM,PARENT_BOM_NUM,BOM_CODE,PARENT_BOM_CODE,FACTORY_CODE,BOM_NAME,"
					+ "PARENT_BOM_NAME,UNIT,QUANTITY,ATTRITION_RATE,START_DATE,END_DATE,ENABLE,REMARK,CREATE_USER,CREATE_DATE)");
			// BOM_NUM comes from the sequence inside the SQL, so 16 columns take 15 placeholders
			// and index 1 is PARENT_BOM_NUM.
			sb.append("VALUES(MES1.R_MES_PRODUCT_BOM_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			// This is null when the parent is not yet stored, which leaves the row without a
			// parent number.
			pre.setString(1, parentBomNum);
			pre.setString(2, pack.getBomCode());
			pre.setString(3, pack.getParentBomCode());
			pre.setString(4, pack.getFactoryCode());
			pre.setString(5, pack.getBomName());
			pre.setString(6, pack.getParentBomName());
			pre.setString(7, pack.getUnit());
			pre.setDouble(8, pack.getQuantity());
			pre.setDouble(9, pack.getAttritionRate());
			pre.setTimestamp(10, pack.getStartDate());
			pre.setTimestamp(11, pack.getEndDate());
			pre.setShort(12, pack.getEnable());
			pre.setString(13, pack.getRemark());
			pre.setString(14, "admin");
			pre.setTimestamp(15, timestamp);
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
	 * The BOM_NUM of a stored row of the parent BOM, "0" for the top level "N/A", or null while
	 * the parent is not stored.
	 */
	public String getParentBomNum(String parentBomCode) throws Exception {
		// The comparison is exact and case-sensitive, so "n/a" is looked up as an ordinary code.
		if ("N/A".equals(parentBomCode)) {
			return "0";
		}
		// When the parent code appears in several rows, the ORDER BY fixes which row's number
		// comes back first.
		return queryFirst("SELECT BOM_NUM FROM MES1.R_MES_PRODUCT_BOM WHERE BOM_CODE = ? ORDER BY BOM_NUM", parentBomCode);
	}

	/** [BOM编码,父BOM编码] 是否已保存 */
	public boolean queryDaoByIdentity(String bomCode, String parentBomCode) throws Exception {
		// A material may appear under several parents. Only the same code under the same parent
		// counts as a duplicate.
		return queryFirst("SELECT 1 FROM MES1.R_MES_PRODUCT_BOM WHERE BOM_CODE = ? AND PARENT_BOM_CODE = ?", bomCode,
				parentBomCode) != null;
	}

	/** BOM编码是否为物料主数据中的物料 */
	public boolean queryBomCodeExist(String bomCode) throws Exception {
		// This goes through the full material lookup, so it costs one query on its own connection.
		return queryMaterialInfoByCode(bomCode) != null;
	}

	/**
	 * 物料主数据中的工厂、名称和单位；物料不存在时为 null
	 */
	public ProductBomQueryResult queryMaterialInfoByCode(String materialCode) throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		ProductBomQueryResult result = null;
		try {
			conn = getDataSource().getConnection();
			// Only the first matching row is read; further rows for the same material are ignored.
			stat = conn.prepareStatement("SELECT FACTORY_CODE, MATERIAL_NAME, UNIT_ID FROM IPLANT1.C_IPLANT_M3_T WHERE MATERIAL_ID = ? ");
			stat.setString(1, materialCode);
			rs = stat.executeQuery();
			if (rs.next()) {
				result = new ProductBomQueryResult();
				result.setFactoryCode(rs.getString(1));
				result.setMaterialName(rs.getString(2));
				result.setMaterialUnit(rs.getString(3));
			}
		} catch (Exception e) {
			// The exception is printed to standard output before it is wrapped and rethrown.
			System.out.println("" + e);
			throw new Exception(e);
		} finally {
			// Resources are closed in the reverse order of opening: result set, then statement,
			// then connection.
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
}
