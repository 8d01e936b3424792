/*
 * Stores SMT feeder rows through one FeederDao and answers the lookups an import needs. A batch
 * saves rows in list order and tags each one after it is saved. Lookup failures are swallowed, so
 * callers get null, false or 0 instead of an exception.
 */
package faceda.intech;

import dao.intechdao.FeederDao;

import ixvaRen.SmtFeeder;

import java.util.List;

public class FeederDataService {
	
	private FeederDao feederDao = new FeederDao();
	
	public void saveFeederData(SmtFeeder smtFeeder) throws Exception {
		feederDao.save(smtFeeder);
	}

	/**
	 * A save that throws ends the loop, so rows before it already carry the success detail and the
	 * rest keep their old detail.
	 */
	public void batchFeederData(List<SmtFeeder> lstPack) throws Exception {
		for (SmtFeeder vo : lstPack) {
			this.saveFeederData(vo);
			vo.setDetail("导入成功");
		}
	}

	public String queryFactoryCodeByFactoryName(String factoryName) {
		String factoryCode = null;
		try {
			factoryCode = feederDao.queryFactoryCodeByFactoryName(factoryName);
		} catch (Exception e) {

		}
		return factoryCode;
	}

	/**
	 * The database is asked first, and a hit returns true without scanning lstPack. If the lookup
	 * throws, it counts as not stored. A null fd_lb throws NullPointerException as soon as lstPack
	 * has a row to compare.
	 */
	public boolean queryCheckFdLb(List<SmtFeeder> lstPack, String fd_lb) {
		boolean result = false;
		boolean existInDatabase = false;

		try {
			existInDatabase = feederDao.queryCheckFdLb(fd_lb);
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
	 * Gives 0 both when nothing matches and when the DAO throws.
	 */
	public int checkFdlbFeedPW(String fd_lb, String feed_pw) {
		int count = 0;
		try {
			count = feederDao.checkFdlbFeedPW(fd_lb, feed_pw);
		} catch (Exception e) {
		}
		return count;
	}

}
