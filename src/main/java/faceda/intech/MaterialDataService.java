/*
 * Stores material rows through one MaterialDao and resolves the codes an import checks against.
 * Batch saves run in list order and stop at the first exception. Each lookup catches DAO failures
 * and returns a neutral value: null for codes, false for the duplicate check, 0 for counts.
 */
package faceda.intech;

import dao.intechdao.MaterialDao;

import ixvaRen.Material;

import java.util.List;

public class MaterialDataService {
	private MaterialDao materialDao = new MaterialDao();
	
	public void saveMaterialData(Material material) throws Exception {
		materialDao.save(material);
	}

	/**
	 * Each row gets the fixed success detail only after its own save returns, so when a save
	 * fails, only the rows before it are marked.
	 */
	public void batchMaterialDataData(List<Material> lstPack) throws Exception {

		for (Material vo : lstPack) {
			this.saveMaterialData(vo);
			vo.setDetail("导入成功");
		}
	}
	
	public String queryFactoryCodeByFactoryName(String factoryName) {
		String factoryCode = null;
		try {
			factoryCode = materialDao.queryFactoryCodeByFactoryName(factoryName);
		} catch (Exception e) {

		}
		return factoryCode;
	}
	
	/**
	 * item_cd is a duplicate if the DAO reports it stored or any pending row has the same
	 * getItem_cd. A failed DAO call falls back to the list scan alone.
	 */
	public boolean queryCheckMaterialCD(List<Material> lstPack, String item_cd) {
		boolean result = false;
		boolean existInDatabase = false;

		try {
			existInDatabase = materialDao.queryCheckMaterialCD(item_cd);
		} catch (Exception e) {
		}

		if (existInDatabase) {
			return true;
		}
		for (Material vo : lstPack) {
			if (item_cd.equals(vo.getItem_cd())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public int checkFdlbFeedPW(String fd_lb, String feed_pw) {
		int count = 0;
		try {
			count = materialDao.checkFdlbFeedPW(fd_lb, feed_pw);
		} catch (Exception e) {
		}
		return count;
	}
	
	/**
	 * Gives null both when the DAO returns null and when it throws.
	 */
	public String checkMatType(String mat_type) {
		String typeCode = null;
		try {
			typeCode = materialDao.checkMatType(mat_type);
		} catch (Exception e) {
		}
		return typeCode;
	}
	
	/**
	 * Same contract as checkMatType, with null on failure.
	 */
	public String checkMatUnit(String unit) {
		String unitCode = null;
		try {
			unitCode = materialDao.checkMatUnit(unit);
		} catch (Exception e) {
		}
		return unitCode;
	}
}
