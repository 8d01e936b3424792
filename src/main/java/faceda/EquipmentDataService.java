/*
 * Saves equipment records built from import rows through one EquipmentDataDao and answers the
 * checks an import needs before saving. Most checks pass a code to the DAO and return its answer.
 * The label check also looks through the rows being imported, so it catches labels repeated within
 * one list as well as labels already stored. getDeviceIdentity returns whatever identity string
 * the DAO produces.
 */
package faceda;

import dao.EquipmentDataDao;
import dao.dto.EquipmentDataDTO;

import java.sql.Timestamp;
import java.util.List;

import vo.EquipmentDataVo;

public class EquipmentDataService {
  private EquipmentDataDao equipmentDataDao = new EquipmentDataDao();
  
  /**
   * 添加设备基本资料信息
   */
  public EquipmentDataDTO saveEquipmentData(String deviceIdentityCode, String deviceNo, String deviceName, 
      String workShopNo, String workLocationNo, String lineNo, String deviceTypeNo, 
      String deviceHeadNo, String deviceModel, String deviceManufacturer, String assetNumber,
      Timestamp modeDate, Timestamp factoryDate, String machinePower, float maintenHours, String deviceImage, String deviceLabel) throws Exception {
    // Dates arrive as Timestamp and maintenance hours as a float; all values are copied without
    // conversion or validation before save.
    EquipmentDataDTO equipmentDataDTO = new EquipmentDataDTO();
    equipmentDataDTO.setDeviceIdentityCode(deviceIdentityCode);
    equipmentDataDTO.setDeviceNo(deviceNo);
    equipmentDataDTO.setDeviceName(deviceName);
    equipmentDataDTO.setWorkShopNo(workShopNo);
    equipmentDataDTO.setWorkLocationNo(workLocationNo);
    equipmentDataDTO.setLineNo(lineNo);
    equipmentDataDTO.setDeviceTypeNo(deviceTypeNo);
    equipmentDataDTO.setDeviceHeadNo(deviceHeadNo);
    equipmentDataDTO.setDeviceModel(deviceModel);
    equipmentDataDTO.setDeviceManufacturer(deviceManufacturer);
    equipmentDataDTO.setAssetNumber(assetNumber);
    equipmentDataDTO.setModeDate(modeDate);
    equipmentDataDTO.setFactoryDate(factoryDate);
    equipmentDataDTO.setMachinePower(machinePower);
    equipmentDataDTO.setMaintenHours(maintenHours);
    equipmentDataDTO.setDeviceImage(deviceImage);
    equipmentDataDTO.setDeviceLabel(deviceLabel);
    equipmentDataDao.save(equipmentDataDTO);
    return equipmentDataDTO;    
  }
  
  /**
   * 导入设备基本资料
   */
  public void batchEquipmentData(List<EquipmentDataVo> lstPack) throws Exception{
    for (EquipmentDataVo vo : lstPack) {
      // The seventeen values are passed by position, with modeDate before factoryDate; both are
      // Timestamps, so swapping them would compile and store the wrong dates.
      saveEquipmentData(vo.getDeviceIdentityCode(), vo.getDeviceNo(), vo.getDeviceName(), vo.getWorkShopNo(), 
          vo.getWorkLocationNo(), vo.getLineNo(), vo.getDeviceTypeNo(), vo.getDeviceHeadNo(), 
          vo.getDeviceModel(), vo.getDeviceManufacturer(), vo.getAssetNumber(), vo.getModeDate(), 
          vo.getFactoryDate(), vo.getMachinePower(), vo.getMaintenHours(), vo.getDeviceImage(), vo.getDeviceLabel());
      // Detail is set only after a successful save; a row that throws ends the loop and keeps its
      // earlier detail.
      vo.setDetail("导入成功");
    }
  }

  /**
   * 设备编号是否存在
   */
  public boolean equipmentCDExist(String deviceNo) throws Exception{
    // True only when the DAO returns a record for deviceNo.
    return equipmentDataDao.queryDaoByIdentity(deviceNo) != null;
  }

  /**
   * 设备标签是否存在
   */
  public boolean equipmentLabelExist(List<EquipmentDataVo> lstPack, String deviceLabel) throws Exception{
    boolean result = false;
    EquipmentDataDTO data = null;
    // Any exception from the label lookup is caught and treated like no match, so the check falls
    // through to the in-memory list.
    try {
      data = equipmentDataDao.queryDaoByLabel(deviceLabel);
    } catch (Exception e) {
    }
    if (data != null) {
      return true;
    }
    // Example: label "A" that is absent from the database but present on one row of lstPack gives
    // true, and a label found in neither gives false. deviceLabel must be non-null whenever
    // lstPack has rows, because equals is called on it.
    for (EquipmentDataVo vo : lstPack) {
      if (deviceLabel.equals(vo.getDeviceLabel())) {
        result = true;
        break;
      }
    }
    return result;
  }
  
  /**
   * 获取设备标识码
   */
  public String getDeviceIdentity() throws Exception{
    return equipmentDataDao.getDeviceIdentity();
  }

  /**
   * 基本资料是否存在
   */
  public boolean dictionaryExist(String dictCD ,String dictIT) throws Exception{
    return equipmentDataDao.queryDictionary(dictCD, dictIT);
  }

  /**
   * 产线编号是否存在
   */
  public boolean validProdLine(String lineCode) throws Exception{
    return equipmentDataDao.validProdLine(lineCode);
  }
  
  /**
   * 产线类型是否存在
   */
  public boolean validLineType(String lineTypeCD) throws Exception{
    return equipmentDataDao.validProdLineType(lineTypeCD);
  }

  /**
   * 工厂编号是否存在
   */
  public boolean validFactory(String factoryCD) throws Exception{
    return equipmentDataDao.validFactory(factoryCD);
  }

  /**
   * 车间编号是否存在
   */
  public boolean validWorkShop(String workShopCD) throws Exception{
    return equipmentDataDao.validWorkShop(workShopCD);
  }
  
  /**
   * 库位是否存在
   */  
  public boolean validLocation(String locationCD) throws Exception{
    return equipmentDataDao.validLocation(locationCD);
  }

  /**
   * 创建设备是否存在
   */
  public boolean validDevice(String deviceNo) throws Exception{
    return equipmentDataDao.validDevice(deviceNo);
  }

  /**
   * 操作员工是否存在
   */
  public boolean validEmpoylee(String empNo) throws Exception{
    return equipmentDataDao.validEmpoylee(empNo);
  }
}
