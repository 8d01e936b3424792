/*
 * Inserts product BOM rows into MES1.R_MES_PRODUCT_BOM_T and provides the lookups an import needs
 * around that insert: existence counts for BOM and item codes, factory-code and unit-code
 * resolution, and a parent's BOM_SEQ. Every method takes its own connection from getDataSource()
 * and closes it in finally, so no connection or transaction is shared between calls. save draws a
 * new key from the BOM_SEQ sequence and, for a child row, looks up the BOM_SEQ of a root row whose
 * BOM_CD equals the child's parent code and whose version matches, so a root row must be saved
 * before its children. Most lookups rethrow failures wrapped in Exception; the factory and unit
 * lookups return null instead.
 */
package dao.intechdao;

import dao.BaseDao;

import helper.DataUtil;

import ixvaRen.ProductBom;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductBomDao extends BaseDao {
	/**
	 * 根据ProductBom实体,将Bom信息插入数据库
	 * 
	 * @param pack
	 * @throws Exception
	 */
	public void save(ProductBom pack) throws Exception {

		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			Timestamp timestamp = new Timestamp(new Date().getTime());

			List<ProductBom> listBom = new ArrayList<ProductBom>();
			listBom.add(pack);
			// 获取BOM_SEQUENCE
			int bomSequence = this.queryBomSequence();
			sb.append("INSERT INTO MES1.R_MES_PRODUCT_BOM_T(BOM_SEQ,FCT_CD, BOM_CD, PRNT_BOM_CD, BOM_NM, UOM, UNIT_QTY, USE_YN, MO, CRT_ID, CRT_DT, REPL_BOM, PRNT_BOM_NM, MAT_TYPE, PRF_CD, MD_CL, VERSION, PRT_BOM_SEQ)");
			sb.append(DataUtil.getParameterNumber(18));// 根据所传的参数个数拼接相应数量的"?"
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setInt(1, bomSequence);
			pre.setString(2, pack.getFct_cd());
			pre.setString(3, pack.getBom_cd());
			// A parent code of "N/A" marks a root row, which stores "N/A" as its parent sequence;
			// a null parent code throws here and is rethrown wrapped. JDBC parameters may be bound
			// in any order, so binding index 18 before index 4 is fine.
			if (pack.getPrnt_bom_cd().equals("N/A"))
				pre.setString(18, "N/A");
			else {
				// The parent must already exist as a root row of the same version; e.g. a child
				// with parent "P1" and version "A" stores the BOM_SEQ of the row where BOM_CD =
				// "P1", PRNT_BOM_CD = "N/A" and VERSION = "A".
				String prtBomSeq = this.queryFSeq(pack.getPrnt_bom_cd(),
						pack.getVersion());
				pre.setString(18, prtBomSeq);
			}
			pre.setString(4, pack.getPrnt_bom_cd());
			pre.setString(5, pack.getBom_nm());
			pre.setString(6, pack.getUom());
			pre.setInt(7, pack.getUnit_qty());
			// New rows are always stored as active ("Y") and credited to the fixed creator "admin"
			// at the current time.
			pre.setString(8, "Y");
			pre.setString(9, pack.getMo());
			pre.setString(10, "admin");
			pre.setTimestamp(11, timestamp);
			pre.setString(12, pack.getRepl_bom());
			pre.setString(13, pack.getPrnt_bom_nm());
			pre.setString(14, pack.getMat_type());
			pre.setString(15, pack.getPrf_cd());
			pre.setString(16, pack.getMd_cl());
			pre.setString(17, pack.getVersion());

			// 执行SQL
			pre.execute();
		} catch (Exception e) {
			// Any failure, including one from the nested sequence or parent lookups, surfaces as a
			// plain Exception whose cause is the original.
			throw new Exception(e);
		} finally {
			// The statement is closed before its connection; an exception from either close
			// escapes the finally block.
			if (pre != null) {
				pre.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}

	/**
	 * 获取BomSequence序列
	 * 
	 * @return
	 * @throws Exception
	 */
	public int queryBomSequence() throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		int bomSequence;
		try {
			StringBuilder sb = new StringBuilder(200);

			// NEXTVAL advances the sequence on every execution, so each call to this method
			// consumes one value.
			sb.append("SELECT MES1.BOM_SEQ.NEXTVAL AS BOM_SEQUENCE FROM DUAL ");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			rs = stat.executeQuery();
			// The single row from DUAL is expected; the boolean returned by next() is not checked.
			rs.next();
			bomSequence = rs.getInt(1);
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
		return bomSequence;
	}

	/**
	 * 根据Bom_cd的信息查询Parent BOM的BOM_SEQ信息
	 * 
	 * @param bomcd
	 * @param version
	 * @return
	 * @throws Exception
	 */
	public String queryFSeq(String bomcd, String version) throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		String bomSeq;
		try {
			StringBuilder sb = new StringBuilder(200);

			// Only root rows (PRNT_BOM_CD = 'N/A') match, so the result is the BOM_SEQ of a
			// top-level BOM of that version; it is read as a string because save binds it to the
			// string slot PRT_BOM_SEQ.
			sb.append("SELECT BOM_SEQ FROM MES1.R_MES_PRODUCT_BOM_T WHERE BOM_CD = ? AND PRNT_BOM_CD = 'N/A' AND VERSION = ? ");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, bomcd);
			stat.setString(2, version);
			rs = stat.executeQuery();
			// With no matching row the cursor is not on a row, and whatever the driver throws from
			// getString is logged and rethrown wrapped.
			rs.next();
			bomSeq = rs.getString(1);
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
		return bomSeq;
	}

	/**
	 * 根据工厂名称查询对应的工厂代码
	 * 
	 * @param factoryName
	 * @return
	 * @throws Exception
	 */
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
			// Any failure, including a factory name with no matching row, yields null rather than
			// an exception; finally still closes the resources after this return.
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

	/**
	 * 通过读取的BOM_CD信息查询数据库中是否已存在相关信息
	 * 
	 * @param bomCd
	 * @return
	 * @throws Exception
	 */
	public boolean queryCheckBOMcd(String bomCd) throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		int count = 0;
		try {
			StringBuilder sb = new StringBuilder(200);

			// Matches on BOM_CD alone, ignoring parent and version, so any existing row with that
			// code makes the method return true.
			sb.append("SELECT COUNT(*) FROM MES1.R_MES_PRODUCT_BOM_T ");
			sb.append("WHERE BOM_CD = ? ");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, bomCd);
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

	/**
	 * 检查Item_cd是否已经存在数据库中
	 * 
	 * @param item_cd
	 * @return
	 * @throws Exception
	 */
	public int checkItemCdP(String item_cd) throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		int count = 0;
		try {
			StringBuilder sb = new StringBuilder(200);

			// Counts in the item table, not the BOM table, and returns the raw count so callers
			// can tell 0 from 1 from duplicates.
			sb.append("SELECT COUNT(*) FROM MES1.R_MES_ITEM_T ");
			sb.append("WHERE ITEM_CD = ? ");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, item_cd);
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
		return count;
	}

	/**
	 * 检查读取的数据在数据库中是否有，并且唯一存在
	 * 
	 * @param bom_cd
	 * @param prnt_bom_cd
	 * @param version
	 * @return
	 * @throws Exception
	 */
	public int checkIfOnlyOne(String bom_cd, String prnt_bom_cd, String version)
			throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		int count = 0;
		try {
			StringBuilder sb = new StringBuilder(200);

			sb.append("SELECT COUNT(*) FROM MES1.R_MES_PRODUCT_BOM_T ");
			// Counts rows with this exact code, parent and version; the caller decides what 0, 1
			// or more means.
			sb.append("WHERE BOM_CD = ? AND PRNT_BOM_CD = ? AND VERSION = ? ");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, bom_cd);
			stat.setString(2, prnt_bom_cd);
			stat.setString(3, version);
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
		return count;
	}

	/**
	 * 检查字典表中料件单位是否存在，且获取对应代码
	 * 
	 * @param unit
	 * @return
	 * @throws Exception
	 */
	public String checkMatUnit(String unit) throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		String unitCode = null;
		try {
			StringBuilder sb = new StringBuilder(200);

			// The lookup is restricted to dictionary category 'ITEM2' and maps a unit name to its
			// DICT_IT code.
			sb.append("SELECT DICT_IT FROM IPLANT1.C_IPLANT_DD_T WHERE DICT_CD = 'ITEM2' ");
			sb.append("AND DICT_IT_NM = ? ");

			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, unit);
			rs = stat.executeQuery();
			rs.next();
			unitCode = rs.getString(1);
		} catch (Exception e) {
			// An unknown unit name and a database error both return null, so callers cannot tell
			// them apart.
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
