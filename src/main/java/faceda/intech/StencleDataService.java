/*
 * Stores stencil rows through one StencleDao. A batch saves each row in list order and marks it
 * after saving. The label check treats sc_lb as taken if the DAO finds it or any pending row
 * carries it.
 */
package faceda.intech;

import dao.intechdao.StencleDao;

import ixvaRen.Stencle;

import java.util.List;

public class StencleDataService {
	private StencleDao stencleDao = new StencleDao();
	
	public void saveStencleData(Stencle stencle) throws Exception {
		stencleDao.save(stencle);
	}
	
	public void batchStencleData(List<Stencle> lstPack) throws Exception {

		for (Stencle vo : lstPack) {
			this.saveStencleData(vo);
			vo.setDetail("导入成功");
		}
	}
	
	public String queryFactoryCodeByFactoryName(String factoryName) {
		String factoryCode = null;
		try {
			factoryCode = stencleDao.queryFactoryCodeByFactoryName(factoryName);
		} catch (Exception e) {

		}
		return factoryCode;
	}
	
	/**
	 * DAO errors are ignored, leaving the pending-list scan as the only test. A null sc_lb throws
	 * when the list is non-empty.
	 */
	public boolean queryCheckScLb(List<Stencle> lstPack, String sc_lb) {
		boolean result = false;
		boolean existInDatabase = false;

		try {
			existInDatabase = stencleDao.queryCheckScLb(sc_lb);
		} catch (Exception e) {
		}

		if (existInDatabase) {
			return true;
		}
		for (Stencle vo : lstPack) {
			if (sc_lb.equals(vo.getSc_lb())) {
				result = true;
				break;
			}
		}
		return result;
	}

}
