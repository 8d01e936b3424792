/*
 * Turns one supplier import row of eighteen string fields into a SupplyDTO and saves it, or saves
 * a whole list of rows and marks each one as imported. Two lookups let callers check a row before
 * saving: dictionaryExist checks a dictionary code and item pair, and queryDaoByIdentity reports
 * whether a supplier code is already stored.
 */
package faceda;

import dao.SupplyDao;
import dao.dto.SupplyDTO;

import java.util.List;

import vo.SupplyDataVO;

public class SupplyDataService {
    private SupplyDao supplyDao = new SupplyDao();

    /**
     * 保存SupplyData数据
     * @return the 供应商DTO
     * @throws Exception 
     */
	public SupplyDTO saveSupplyData(String strSupCD,String strSupNm,String strStNm,
			String strDictIt,String strSupSt, String strSupBC, String strCtMn, 
			String strSupAdr, String strZpCd, String strTel, String strPnNb, 
			String strEmail, String strFax, String strWs, String strLgPs, 
			String strAccount, String strCusRm, String strBank) throws Exception {
		// Every argument is a String, so the compiler cannot catch two swapped values. The getter
		// order in batchSaveSupplyData must match this parameter list exactly.
		SupplyDTO supplyDto = new SupplyDTO();
		// 设定供应商数据
		supplyDto.setSupCD(strSupCD);
		supplyDto.setSupName(strSupNm);
		supplyDto.setStNm(strStNm);
		supplyDto.setDictIt(strDictIt);
		supplyDto.setSupSt(strSupSt);
		supplyDto.setSupBc(strSupBC);
		supplyDto.setCtNm(strCtMn);
		supplyDto.setSupAdr(strSupAdr);
		supplyDto.setZpCd(strZpCd);
		supplyDto.setTel(strTel);
		supplyDto.setPnNb(strPnNb);
		supplyDto.seteMail(strEmail);
		supplyDto.setFax(strFax);
		supplyDto.setWs(strWs);
		supplyDto.setLgPs(strLgPs);
		supplyDto.setAccount(strAccount);
		supplyDto.setCusRm(strCusRm);
		supplyDto.setBank(strBank);
		
		// The same DTO handed to the DAO is returned to the caller.
		supplyDao.save(supplyDto);
		return supplyDto;
	}
    
	/**
     * 批量保存供应商信息
     * @param lstPack
     * @throws Exception 
     */
	public void batchSaveSupplyData(List<SupplyDataVO> lstPack) throws Exception {
		// An exception stops the loop. Earlier rows stay saved and marked, and the failing row and
		// later rows keep no success detail.
		for(SupplyDataVO vo : lstPack){
			saveSupplyData(vo.getSupCD(),vo.getSupName(),vo.getStNm(),vo.getDictIt(),vo.getSupSt(),
					vo.getSupBc(),vo.getCtNm(),vo.getSupAdr(),vo.getZpCd(),vo.getTel(),vo.getPnNb(),
					vo.geteMail(),vo.getFax(),vo.getWs(),vo.getLgPs(),vo.getAccount(),vo.getCusRm(),vo.getBank());
			vo.setDetail("导入成功");
		}
	}
	/**
     * 判斷供應商字典是否存在
     * @param dictCD 字典代码
     * @param dictIT 字典项
     * @throws Exception 
     */	
	public boolean dictionaryExist(String dictCD,String dictIT) throws Exception {
		return supplyDao.queryDictionary(dictCD,dictIT);
	}
	
	/** 
	 * 判断供应商代码是否存在
	 * @param supCD 供应商代码
	 * @throws Exception 
	 */
	public boolean queryDaoByIdentity(String supCD) throws Exception{
		// A null result means the code is unknown. True means a row with this code would duplicate
		// a stored supplier.
		return supplyDao.queryDaoByIdentity(supCD) != null;
	}
}
