/*
 * Turns dictionary entry fields into a BasicDataDTO and stores it through one BasicDataDao that
 * lives as long as the service. It also checks whether a dictionary code and item pair is already
 * stored. Batch import calls the single-row save for each row in list order, so a row whose save
 * throws stops the loop.
 */
package faceda;

import dao.BasicDataDao;
import dao.dto.BasicDataDTO;

import java.util.List;

import vo.BasicDataVO;

public class BasicDataService {
  private BasicDataDao basicDao = new BasicDataDao();

  /**
   * 保存基本资料信息
   * 
   */
  public BasicDataDTO saveBasicData(String strDictCd, String strDictIt, String strDictItName, int dictOrder,
      String strDictRemark, String strCreateDt) throws Exception {
    BasicDataDTO basicDataDto = new BasicDataDTO();
    basicDataDto.setDictCdCode(strDictCd);
    basicDataDto.setDictItCode(strDictIt);
    basicDataDto.setDictItName(strDictItName);
    basicDataDto.setDictOrderNo(dictOrder);
    basicDataDto.setDictRemark(strDictRemark);
    // New entries are always stored as in use, whatever the caller intends.
    basicDataDto.setIsUsed("Y");
    basicDataDto.setCreateDt(strCreateDt);
    basicDao.save(basicDataDto);
    return basicDataDto;
  }

  /**
   * 批量导入基本资料
   * 
   */
  public void batchSaveBasicData(List<BasicDataVO> lstPack) throws Exception {
    for (BasicDataVO vo : lstPack) {
      saveBasicData(vo.getDictCd(), vo.getDictIt(), vo.getDictName(), vo.getDictOrder(), vo.getDictRemark(), vo
          .getCreateDt());
      vo.setDetail("导入成功");
    }
  }

  /**
   * 基本资料是否存在
   * 
   */
  public boolean dictionaryExist(String dictCD, String dictIT) throws Exception {
    return basicDao.queryDaoByIdentity(dictCD, dictIT) != null;
  }

}
