/*
 * Saves department rows through a DeptDataDao, one at a time or as an import list, and answers two
 * pre-import checks: whether a department code already has a record and whether the DAO knows a
 * factory code.
 */
package faceda;

import dao.DeptDataDao;
import dao.dto.DeptDataDTO;

import java.util.List;

import vo.DeptDataVO;

public class DeptDataService {
  private DeptDataDao deptDao = new DeptDataDao();

  /**
   * 添加部门基本资料信息
   * 
   */
  public DeptDataDTO saveDeptData(String deptCode, String deptName, String parentDeptCode, String parentDeptName,
      String factoryCode, String factoryName, String deptLevel, String isUsed, String remark) throws Exception {
    DeptDataDTO deptDto = new DeptDataDTO();
    deptDto.setDeptCode(deptCode);
    deptDto.setDeptName(deptName);
    deptDto.setParentDeptCode(parentDeptCode);
    deptDto.setParentDeptName(parentDeptName);
    deptDto.setFactoryCode(factoryCode);
    deptDto.setFactoryName(factoryName);
    deptDto.setDeptLevel(deptLevel);
    deptDto.setIsUsed(isUsed);
    deptDto.setRemark(remark);
    deptDao.save(deptDto);
    return deptDto;
  }

  /**
   * 导入部门基本信息
   * 
   */
  public void batchSaveDeptData(List<DeptDataVO> lstPack) throws Exception {
    for (DeptDataVO vo : lstPack) {
      // Arguments are passed by position, and the department and parent department code and name
      // values are all strings, so a swapped getter would store a row under the wrong parent
      // without any error.
      saveDeptData(vo.getDeptCode(), vo.getDeptName(), vo.getParentDeptCode(), vo.getParentDeptName(), vo
          .getFactoryCode(), vo.getFactoryName(), vo.getDeptLevel(), vo.getIsUsed(), vo.getRemark());
      vo.setDetail("导入成功");
    }
  }

  /**
   * 部门信息是否存在
   * 
   */
  public boolean queryDaoByIdentity(String deptCode) throws Exception {
    return deptDao.queryDaoByIdentity(deptCode) != null;
  }

  public boolean validFactoryCode(String factoryCode) throws Exception{
    return deptDao.validFactory(factoryCode);
  }

}
