/*
 * Saves process-BOM lines and answers the lookups an import needs before saving. These lookups
 * check whether a product or process number is in the process table, fetch a process's name, check
 * whether a material code is in the product BOM and fetch its name. Each lookup is one
 * parameterised query through the inherited queryFirst. save takes its own connection from
 * getDataSource and closes the statement and then the connection in finally.
 */
package dao;

import dao.dto.ProcessBomXKDataDTO;

import helper.DataUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 工序BOM明细保存操作，写入 MES1.R_MES_PROCESS_BOM_T。工序（产品、工序编号、工序名称）查自工序表
 * MES1.R_MES_PROCESS_T，物料查自产品BOM MES1.R_MES_PRODUCT_BOM_T。
 */
public class ProcessBomXKDataDao extends BaseDao {

	/**
	 * Inserts one process-BOM line, active and created by "admin" at the current time.
	 */
	public void save(ProcessBomXKDataDTO pack) throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			Timestamp timestamp = new Timestamp(new Date().getTime());
			sb.append("INSERT INTO MES1.R_MES_PROCESS_BOM_T(PROD_CODE, TRACE_WAY, SEQ, ASMBLY_PROCS, BOM_CD, BOM_NM, "
					+ "ASMBLY_SORT, UNIT_QTY, VERSION, USE_YN, CRT_ID, CRT_DT)");
			// The placeholder part comes from DataUtil.getParameterNumber for 12 values, one per
			// listed column and one per set call below. Adding a column means changing all three.
			sb.append(DataUtil.getParameterNumber(12));
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getProd_code());
			pre.setString(2, pack.getTrace_way());
			// setObject passes seq, assembly sort, unit quantity and version in whatever type the
			// DTO holds them.
			pre.setObject(3, pack.getSeq());
			pre.setString(4, pack.getAsmbly_procs());
			pre.setString(5, pack.getBom_cd());
			pre.setString(6, pack.getBom_nm());
			pre.setObject(7, pack.getAsmbly_sort());
			pre.setObject(8, pack.getUnit_qty());
			pre.setObject(9, pack.getVersion());
			pre.setString(10, "Y");
			pre.setString(11, "admin");
			pre.setTimestamp(12, timestamp);
			pre.execute();
		} catch (Exception e) {
			// Any failure, including a failed connection, reaches the caller as a plain Exception
			// that wraps the cause.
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

	/** 该产品、工序、物料、版本的工序BOM明细是否已保存 */
	public boolean queryDaoByIdentity(ProcessBomXKDataDTO pack) throws Exception {
		// Trace way, process name, BOM name, sort and quantity are not part of the identity. A
		// line that differs only in those fields counts as already saved.
		return queryFirst("SELECT 1 FROM MES1.R_MES_PROCESS_BOM_T WHERE PROD_CODE = ? AND SEQ = ? AND BOM_CD = ? AND VERSION = ?",
				pack.getProd_code(), pack.getSeq(), pack.getBom_cd(), pack.getVersion()) != null;
	}

	/** 产品编码是否在工序表中 */
	public boolean queryProd_codeExist(String prod_code) throws Exception {
		return queryFirst("SELECT 1 FROM MES1.R_MES_PROCESS_T WHERE PROD_CODE = ?", prod_code) != null;
	}

	/** 工序编号是否在工序表中 */
	public boolean querySeqExist(String seq) throws Exception {
		// The sequence number is looked up across all products, not only the line's own product.
		return getAsmblyProcsByProcessNo(seq) != null;
	}

	/** 工序编号对应的工序名称，没有时为 null */
	public String getAsmblyProcsByProcessNo(String seq) throws Exception {
		return queryFirst("SELECT ASMBLY_PROCS FROM MES1.R_MES_PROCESS_T WHERE SEQ = ?", seq);
	}

	/** 物料编码是否在产品BOM中 */
	public boolean queryBomCdExist(String bom_cd) throws Exception {
		return queryFirst("SELECT 1 FROM MES1.R_MES_PRODUCT_BOM_T WHERE BOM_CD = ?", bom_cd) != null;
	}

	/** 产品BOM中该物料的名称，没有时为 null */
	public String getBomNmByBomCD(String bom_cd) throws Exception {
		return queryFirst("SELECT BOM_NM FROM MES1.R_MES_PRODUCT_BOM_T WHERE BOM_CD = ?", bom_cd);
	}
}
