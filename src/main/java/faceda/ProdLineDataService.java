/*
 * Saves production line records through a ProdLineDataDao and offers the existence checks an
 * import runs on a line's references: dictionary entry, line type, factory, workshop, location and
 * device. The batch import passes each row's ten fields to the single-row save in order and marks
 * the row once it is saved; a failing save ends the import. Each check returns the DAO's boolean
 * unchanged.
 */
package faceda;

import dao.ProdLineDataDao;
import dao.dto.ProdLineDataDTO;

import java.util.List;

import vo.ProdLineDataVO;

public class ProdLineDataService {
  private ProdLineDataDao prodLineDataDao = new ProdLineDataDao();

  /**
   * 添加产线基本资料
   * 
   */
  public ProdLineDataDTO saveProdLineData(String strCd, String strProdLineCd, String strProdLineName, String strLineTypeCD, String strWorkShopNo,
      String strLocationNo, String strFactoryNo, String strDeviceNo, String strIsUsed, String strRemark)
      throws Exception {
    ProdLineDataDTO prodLineDataDTO = new ProdLineDataDTO();
    // strCd and strProdLineCd are stored as separate fields, and neither is derived from the other
    // here.
    prodLineDataDTO.setCd(strCd);
    prodLineDataDTO.setProdLineCD(strProdLineCd);
    prodLineDataDTO.setProdLineName(strProdLineName);
    prodLineDataDTO.setLineTypeCD(strLineTypeCD);
    prodLineDataDTO.setWorkShopNo(strWorkShopNo);
    prodLineDataDTO.setLocationNo(strLocationNo);
    prodLineDataDTO.setFactoryNo(strFactoryNo);
    prodLineDataDTO.setDeviceNo(strDeviceNo);
    prodLineDataDTO.setIsUsed(strIsUsed);
    prodLineDataDTO.setRemark(strRemark);
    prodLineDataDao.save(prodLineDataDTO);
    return prodLineDataDTO;
  }
  
  /**
   * 导入产线基本信息
   */
  public void batchProdLineData(List<ProdLineDataVO> lstPack) throws Exception{
    for (ProdLineDataVO vo : lstPack) {
      // Ten values are passed by position; the workshop, location, factory and device codes are
      // all strings, so a misordered argument would compile and be stored silently.
      saveProdLineData(vo.getCd(), vo.getProdLineCD(), vo.getProdLineName(), vo.getLineTypeCD(), vo.getWorkShopNo(), 
          vo.getLocationNo(), vo.getFactoryNo(), vo.getDeviceNo(),
          vo.getIsUsed(), vo.getRemark());
      vo.setDetail("导入成功");
    }
  }
  
  /**
   * 基本资料是否存在
   */
  public boolean dictionaryExist(String dictCD ,String dictIT) throws Exception {
    return prodLineDataDao.queryDictionary(dictCD, dictIT);
  }
  
  /**
   * 产线类型是否存在
   */
  public boolean validLineType(String lineTypeCD) throws Exception{
    return prodLineDataDao.validProdLineType(lineTypeCD);
  }
  
  /**
   * 工厂是否存在
   */
  public boolean validFactory(String factoryCD) throws Exception{
    return prodLineDataDao.validFactory(factoryCD);
  }
  
  /**
   * 车间是否存在
   */
  public boolean validWorkShop(String workShopCD) throws Exception{
    return prodLineDataDao.validWorkShop(workShopCD);
  }
  
  /**
   * 库位是否存在
   */
  public boolean validLocation(String locationCD) throws Exception{
    return prodLineDataDao.validLocation(locationCD);
  }
  
  /**
   * 创建设备是否存在
   */
  public boolean validDevice(String deviceNo) throws Exception{
    return prodLineDataDao.validDevice(deviceNo);
  }

}
