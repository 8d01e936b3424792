/*
 * Builds CradleDataDTO records from pallet fields and saves them through a CradleDataDao, one at a
 * time or row by row for an import, and reports whether a pallet code is already stored.
 */
package faceda;

import dao.CradleDataDao;
import dao.dto.CradleDataDTO;

import java.util.List;

import vo.CradleDataVO;

public class CradleDataService {
  private CradleDataDao cradleDataDao = new CradleDataDao();

  /**
   * 添加托盘基本资料信息
   */
  public CradleDataDTO saveCradleData(String cradleCode, String cradleName, String cradleBarCode, String capacity,
      String isUsed, String remark) throws Exception {
    CradleDataDTO cradleDataDto = new CradleDataDTO();
    cradleDataDto.setCradleCode(cradleCode);
    cradleDataDto.setCradleName(cradleName);
    cradleDataDto.setCradleBarCode(cradleBarCode);
    cradleDataDto.setCapacity(capacity);
    // The in-use flag is taken exactly as passed; no default is applied.
    cradleDataDto.setIsUsed(isUsed);
    cradleDataDto.setRemark(remark);
    cradleDataDao.save(cradleDataDto);
    return cradleDataDto;
  }

  /**
   * 批量导入托盘基本资料
   */
  public void batchSaveCradleData(List<CradleDataVO> lstPack) throws Exception{
    // Rows are saved in list order; an exception from any save ends the import and leaves later
    // rows unsaved, and no status text is written back to the rows.
    for (CradleDataVO vo : lstPack){
      saveCradleData(vo.getCradleCode(), vo.getCradleName(), vo.getCradleBarCode(), vo.getCapacity(), vo.getIsUsed(), vo.getRemark());
    }
  }

  /**
   * 托盘基本资料是否存在
   */
  public boolean queryIdentityCode(String cradleCode) throws Exception{
    return cradleDataDao.queryDaoByIdentity(cradleCode) != null;
  }

}
