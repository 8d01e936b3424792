/*
 * Stores process-BOM rows through one ProcessBomXKDataDao and answers existence and name lookups
 * for them. Unlike the sibling services, each lookup prints the stack trace of a failure before
 * returning a fallback: false for existence checks, and an empty string or null for the name
 * getters.
 */
package faceda.intech;

import dao.ProcessBomXKDataDao;
import dao.dto.ProcessBomXKDataDTO;

import java.util.List;

public class ProcessBomXKService {
	private ProcessBomXKDataDao processBomXKDataDao = new ProcessBomXKDataDao();

	public void saveProcessBomXKData(ProcessBomXKDataDTO processBomXKDataDTO) throws Exception {
		processBomXKDataDao.save(processBomXKDataDTO);
	}

	/**
	 * Rows are saved in order and each is marked only after its save succeeds. An exception aborts
	 * the rest.
	 */
	public void batchProcessBomXKDataData(List<ProcessBomXKDataDTO> lstPack) throws Exception {

		for (ProcessBomXKDataDTO vo : lstPack) {
			this.saveProcessBomXKData(vo);
			vo.setDetail("导入成功");
		}
	}

	/**
	 * An exception yields false, the same answer as "not found".
	 */
	public boolean queryDaoByIdentity(ProcessBomXKDataDTO pack) {
		try {
			return processBomXKDataDao.queryDaoByIdentity(pack);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Only pack.getProd_code() reaches the DAO, and pack must be non-null or the call throws
	 * before the try can help.
	 */
	public boolean queryProd_codeExist(ProcessBomXKDataDTO pack) {
		try {
			return processBomXKDataDao.queryProd_codeExist(pack.getProd_code());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean querySeqExist(String seq) {
		try {
			return processBomXKDataDao.querySeqExist(seq);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean queryBomCdExist(String bom_cd) {
		try {
			return processBomXKDataDao.queryBomCdExist(bom_cd);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * An empty string is returned only when the DAO throws. Otherwise its result, which may be
	 * null, replaces the initial value.
	 */
	public String getBomNmByBomCD(String bom_cd) {
		String bom_nm = "";
		try {
			bom_nm = processBomXKDataDao.getBomNmByBomCD(bom_cd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bom_nm;
	}

	/**
	 * Returns null on failure, unlike getBomNmByBomCD, which returns "".
	 */
	public String getAsmblyProcsByProcessNo(String seq) {
		try {
			return processBomXKDataDao.getAsmblyProcsByProcessNo(seq);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
