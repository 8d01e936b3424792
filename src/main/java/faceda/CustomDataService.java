/*
 * Maps customer fields into a CustomDTO and saves it through a CustomDataDao; the batch import
 * does this per row and marks each saved row with a success text. Two checks support validation
 * before import. The dictionary code and item check returns the DAO's boolean directly. The
 * customer code check is true when the DAO finds a record.
 */
package faceda;

import dao.CustomDataDao;
import dao.dto.CustomDTO;

import java.util.List;

import vo.CustomDataVO;

public class CustomDataService {
  private CustomDataDao customDao = new CustomDataDao();
  
  /**
   * 添加 客户 基本资料信息
   */
  public CustomDTO saveCustomData(String strCusCD, String strCusNm, String strStNm, String strDictIt, String strCusBC, String strCtMn, String strCusAdr, 
      String strZpCd, String strTel, String strPnNb, String strEmail, String strFax, String strWs, String strLgPs, 
      String strAccount, String strCusRm, String strBank) throws Exception {
    // Each of the seventeen arguments is copied onto the DTO as is, with no trimming or
    // defaulting, so nulls pass through to save.
    CustomDTO customDto = new CustomDTO();
    customDto.setCusCD(strCusCD);
    customDto.setCusName(strCusNm);
    customDto.setStNm(strStNm);
    customDto.setDictIt(strDictIt);
    customDto.setCusBc(strCusBC);
    customDto.setCtMn(strCtMn);
    customDto.setCusAdr(strCusAdr);
    customDto.setZpCd(strZpCd);
    customDto.setTel(strTel);
    customDto.setPnNb(strPnNb);
    customDto.seteMail(strEmail);
    customDto.setFax(strFax);
    customDto.setWs(strWs);
    customDto.setLgPs(strLgPs);
    customDto.setAccount(strAccount);
    customDto.setCusRm(strCusRm);
    customDto.setBank(strBank);
    customDao.save(customDto);
    return customDto;
  }
  /**
   * 批量导入客户基本资料
   * 
   */
  public void batchSaveCustomData(List<CustomDataVO> lstPack) throws Exception {
    for (CustomDataVO vo : lstPack) {
      saveCustomData(vo.getCusCD(), vo.getCusName(), vo.getStNm(), vo.getDictIt(), vo.getCusBc(), vo.getCtMn(), vo.getCusAdr(), 
          vo.getZpCd(), vo.getTel(), vo.getPnNb(), vo.geteMail(), vo.getFax(), vo.getWs(), vo.getLgPs(), vo.getAccount(), vo.getCusRm(), vo.getBank());
      // The success text is set only after save returns, so a row that throws keeps its previous
      // detail and stops the loop.
      vo.setDetail("导入成功");
    }
  }
  
  /**
   * 基本资料是否存在
   */
  public boolean dictionaryExist(String dictCD ,String dictIT) throws Exception {
    return customDao.queryDictionary(dictCD, dictIT);
  }
    
  /**
   * 客户编号是否存在
   */
  public boolean queryDaoByIdentity(String cusCD) throws Exception {
    return customDao.queryDaoByIdentity(cusCD) != null;
  }
}
