/*
 * Stores stack-position rows through one StackPoistDao and checks their labels and codes. Saves
 * run in list order and mark each row afterward. Lookups catch DAO exceptions and return null,
 * false or 0 instead.
 */
package faceda.intech;

import dao.intechdao.StackPoistDao;

import ixvaRen.StackPoist;

import java.util.List;

public class StackPoistDataService {
	
	private StackPoistDao stackPoistDao = new StackPoistDao();
	
	public void saveStackPoistData(StackPoist stackPoist) throws Exception {
		stackPoistDao.save(stackPoist);
	}
	
	/**
	 * A save that throws stops the batch, leaving later rows without the success detail.
	 */
	public void batchStackPoistData(List<StackPoist> lstPack) throws Exception {

		for (StackPoist vo : lstPack) {
			this.saveStackPoistData(vo);
			vo.setDetail("导入成功");
		}
	}
	
	public String queryFactoryCodeByFactoryName(String factoryName) {
		String factoryCode = null;
		try {
			factoryCode = stackPoistDao.queryFactoryCodeByFactoryName(factoryName);
		} catch (Exception e) {

		}
		return factoryCode;
	}
	
	/**
	 * Matches stack_lb against getStack_lb of each row; a failed lookup counts as not stored.
	 */
	public boolean queryCheckStackLb(List<StackPoist> lstPack, String stack_lb) {
		boolean result = false;
		boolean existInDatabase = false;

		try {
			existInDatabase = stackPoistDao.queryCheckStackLb(stack_lb);
		} catch (Exception e) {
		}

		// A database hit short-circuits the list scan, so the list is only checked when the label
		// is not stored.
		if (existInDatabase) {
			return true;
		}
		for (StackPoist vo : lstPack) {
			if (stack_lb.equals(vo.getStack_lb())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the DAO count for et_cd. A thrown exception gives 0, so a failure looks like no
	 * match.
	 */
	public int checkEt_cd(String et_cd) {
		int count = 0;
		try {
			count = stackPoistDao.checkEt_cd(et_cd);
		} catch (Exception e) {
		}
		return count;
	}
}
