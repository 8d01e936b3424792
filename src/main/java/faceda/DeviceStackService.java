/*
 * Records which stack locations belong to which device: each DeviceStackDTO combines a device
 * code, name and area with a stack code, name and label, and is saved through a DeviceStackDao.
 * Before import, callers can check that a device exists, that a location exists, and whether the
 * same device, stack and area combination is already stored.
 */
package faceda;

import dao.DeviceStackDao;
import dao.dto.DeviceStackDTO;

import java.util.List;

import vo.DeviceStackVO;

public class DeviceStackService {
  private DeviceStackDao deviceStackDao = new DeviceStackDao();

  /**
   * 添加库存设定基本资料信息
   * 
   */
  public DeviceStackDTO saveDeviceStack(String deviceCode, String deviceName, String deviceArea, String stackCode,
      String stackName, String stackLabel) throws Exception {
    DeviceStackDTO deviceStackDto = new DeviceStackDTO();
    deviceStackDto.setDeviceCode(deviceCode);
    deviceStackDto.setDeviceName(deviceName);
    deviceStackDto.setDeviceArea(deviceArea);
    deviceStackDto.setStackCode(stackCode);
    deviceStackDto.setStackName(stackName);
    deviceStackDto.setStackLabel(stackLabel);
    deviceStackDao.save(deviceStackDto);
    return deviceStackDto;    
  }
  
  /**
   * 导入库存设定基本信息
   * 
   */
  public void batchSaveDeviceStack(List<DeviceStackVO> lstPack) throws Exception{
    for (DeviceStackVO vo : lstPack){
      // Rows are saved in list order with no status written back; an exception from save ends the
      // loop early.
      saveDeviceStack(vo.getDeviceCode(), vo.getDeviceName(), vo.getDeviceArea(), vo.getStackCode(), vo.getStackName(), vo.getStackLabel());
    }
  }
  
  /**
   * 库存设定信息是否存在
   * 
   */
  public boolean queryDaoByIdentity(String deviceCode, String stackCode, String deviceArea) throws Exception{
    // The identity is the triple of device code, stack code and area; the argument order here
    // differs from the save method, where area comes before stack code.
    return deviceStackDao.queryDaoByIdentity(deviceCode, stackCode, deviceArea) != null;
  }
  
  /**
   * 设备编号是否存在
   */
  public boolean validDevice(String deviceCode) throws Exception{
    return deviceStackDao.validDevice(deviceCode);
  }
  
  /**
   * 设置库位是否存在
   */
  public boolean validLocation(String locationNo) throws Exception{
    return deviceStackDao.validDeviceStack(locationNo);
  }
}
