/*
 * Saves employee records that arrive already built as EmpoyleeDTO objects, so no field mapping
 * happens here. It also offers existence checks for an employee's references: dictionary entries,
 * employee code, position, department, company, factory, workshop and storage location. The
 * employee code check is true when the DAO returns a record. Every other check returns the DAO's
 * boolean unchanged.
 */
package faceda;

import dao.EmpoyleeDataDao;
import dao.dto.EmpoyleeDTO;

import java.util.List;

public class EmpoyleeDataService {
  private EmpoyleeDataDao empoyleeDao = new EmpoyleeDataDao();

  /**
   * 添加员工基本资料信息
   * 
   */
  public void saveEmpoyleeData(EmpoyleeDTO empoyleeDto) throws Exception {
    empoyleeDao.save(empoyleeDto);
  }
  
  /**
   * 批量导入员工基本资料
   * 
   */
  public void batchSaveEmpoyleeData(List<EmpoyleeDTO> lstPack) throws Exception {
    for (EmpoyleeDTO vo : lstPack) {
      saveEmpoyleeData(vo);
      // The same DTO that was saved is marked as imported, so the list passed in also carries the
      // import result.
      vo.setDetail("导入成功");
    }
  }
  
  /**
   * 基本资料是否存在
   */
  public boolean dictionaryExist(String dictCD ,String dictIT) throws Exception {
    return empoyleeDao.queryDictionary(dictCD, dictIT);
  }
  
  /**
   * 员工编号是否存在
   */
  public boolean queryDaoByIdentity(String empCD) throws Exception {
    return empoyleeDao.queryDaoByIdentity(empCD) != null;
  }
  
  /**
   * 岗位是否存在
   */
  public boolean validPosition(String psCD) throws Exception{
    return empoyleeDao.validPosition(psCD);
  }
    
  /**
   * 部门编号是否存在
   */  
  public boolean validDept(String dptCD) throws Exception{
    return empoyleeDao.validDept(dptCD);
  }
  
  /**
   * 公司是否存在
   * 
   */  
  public boolean validCompany(String company) throws Exception{
    return empoyleeDao.validCompany(company);
  }
  
  /**
   * 工厂是否存在
   * 
   */
  public boolean validFactory(String factory) throws Exception{
    return empoyleeDao.validFactory(factory);
  }
  
  /**
   * 车间是否存在
   */ 
  public boolean validWorkshop(String workshop) throws Exception{
    return empoyleeDao.validWorkShop(workshop);
  }
  
  /**
   * 库位是否存在
   * 
   */
  public boolean validLocation(String location) throws Exception{
    return empoyleeDao.validLocation(location);
  }
}
