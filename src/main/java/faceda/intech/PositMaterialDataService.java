/*
 * Stores position-material rows through one PositMaterialDao and checks the values they refer to.
 * The duplicate-label check scans SmtFeeder rows, not PositMaterial rows. Every lookup swallows
 * DAO exceptions and returns false, null or 0.
 */
package faceda.intech;

import dao.intechdao.PositMaterialDao;

import ixvaRen.PositMaterial;
import ixvaRen.SmtFeeder;

import java.util.List;

public class PositMaterialDataService {
	private PositMaterialDao positMaterialDao = new PositMaterialDao();
	
	public void savePositMaterialData(PositMaterial positMaterial) throws Exception {
		positMaterialDao.save(positMaterial);
	}
	
	/**
	 * Saves in list order; the first exception stops the loop and leaves the later rows unmarked.
	 */
	public void batchPositMaterialData(List<PositMaterial> lstPack) throws Exception {
		for (PositMaterial vo : lstPack) {
			this.savePositMaterialData(vo);
			vo.setDetail("导入成功");
		}
	}
	
	public String queryFactoryCodeByFactoryName(String factoryName) {
		String factoryCode = null;
		try {
			factoryCode = positMaterialDao.queryFactoryCodeByFactoryName(factoryName);
		} catch (Exception e) {

		}
		return factoryCode;
	}
	
	/**
	 * A stored label returns true at once. Otherwise the label is compared with getFd_lb of each
	 * SmtFeeder in lstPack. If the DAO throws, only the list decides.
	 */
	public boolean queryCheckFdLb(List<SmtFeeder> lstPack, String fd_lb) {
		boolean result = false;
		boolean existInDatabase = false;

		try {
			existInDatabase = positMaterialDao.queryCheckFdLb(fd_lb);
		} catch (Exception e) {
		}

		if (existInDatabase) {
			return true;
		}
		for (SmtFeeder vo : lstPack) {
			if (fd_lb.equals(vo.getFd_lb())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the DAO's count for the label and password pair, or 0 if the call throws.
	 */
	public int checkFdlbFeedPW(String fd_lb, String feed_pw) {
		int count = 0;
		try {
			count = positMaterialDao.checkFdlbFeedPW(fd_lb, feed_pw);
		} catch (Exception e) {
		}
		return count;
	}
	
	/**
	 * Returns the DAO count for the item_cd and version pair; 0 means either no match or a failed
	 * query.
	 */
	public int checkSmtStackExistenceMat(String item_cd, String version) {
		int count = 0;
		try {
			count = positMaterialDao.checkSmtStackExistenceMat(item_cd, version);
		} catch (Exception e) {
		}
		return count;
	}
}
