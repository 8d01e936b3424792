/*
 * Saves pre-built MaterialDataDTO rows through a MaterialDataDao and offers lookups for validating
 * and resolving import data. The checks for material code and material name consult the database
 * first and then the rows of the current import. The name-to-code lookups and the leaf check turn
 * any DAO exception into a null or false result instead of throwing.
 */
package faceda;

import dao.MaterialDataDao;
import dao.dto.MaterialDataDTO;

import java.util.List;

public class MaterialDataService {
  private MaterialDataDao materialDataDao = new MaterialDataDao();

  /**
   * 添加物料信息信息
   */
  public void saveMaterialData(MaterialDataDTO materialDataDTO) throws Exception {
    materialDataDao.save(materialDataDTO);
  }

  /**
   * 批量导入物料信息
   */
  public void batchMaterialData(List<MaterialDataDTO> lstPack) throws Exception {
    for (MaterialDataDTO vo : lstPack) {
      saveMaterialData(vo);
      vo.setDetail("导入成功");
    }
  }


  /**
   * 物料信息是否存在
   */
  public boolean existMaterialRecord(List<MaterialDataDTO> lstPack, String materialCode) {
    boolean result = false;
    boolean existInDatabase = false;
    try {
      // A DAO failure leaves existInDatabase false, so the decision then rests only on the list
      // scan below.
      existInDatabase = materialDataDao.queryDaoByMaterialCode(materialCode);
    } catch (Exception e) {
    }
    if (existInDatabase) {
      return true;
    }
    // Example: code "M01" that is not stored but is held by a row in lstPack gives true.
    // materialCode must be non-null when the list is non-empty.
    for (MaterialDataDTO vo : lstPack) {
      if (materialCode.equals(vo.getMaterialCode())) {
        result = true;
        break;
      }
    }
    return result;
  }
  
  /**
   * 物料是否存在
   */
  public boolean existMaterialRecordByMaterialName(List<MaterialDataDTO> lstPack, String materialName){
    boolean result = false;
    boolean existInDatabase = false;
    try{
      existInDatabase = materialDataDao.queryDaoByMaterialName(materialName);
    } catch (Exception e) {
    }
    if (existInDatabase){
      return true;
    }
    // Same two-step test as the code check, matching on material name instead.
    for (MaterialDataDTO vo : lstPack){
      if (materialName.equals(vo.getMaterialName())){
        result = true;
        break;
      }
    }
    return result;
  }
  
  /**
   * 根据物料分类名称获取物料分类代码
   */
  public String queryMaterialGroupCodeByName(String groupName){
    // A null result stands both for no matching group and for a failed lookup, and callers cannot
    // tell these apart.
    String groupCode = null;
    try {
      groupCode = materialDataDao.queryMaterialGroupCodeByName(groupName);
    } catch (Exception e) {
    }
    return groupCode;
  }
  
  /**
   * 根据工厂名称获取工厂代码
   */
  public String queryFactoryCodeByFactoryName(String factoryName){
    String factoryCode = null;
    try {
      factoryCode = materialDataDao.queryFactoryCodeByFactoryName(factoryName);
    } catch (Exception e) {
    }
    return factoryCode;
  }
  
  /**
   * 根据计量名称获取计量单位代码
   */
  public String queryUnitCodeByUnitName(String unitName){
    String unitCode = null;
    try {
      unitCode = materialDataDao.queryUnitCodeByUnitName(unitName);
    } catch (Exception e) {
    }
    return unitCode;
  }
  
  /**
   * 根据仓库名称获取仓库编号
   */
  public String queryWarehouseCodeByWarehouseName(String warehouseName){
    String warehouseCode = null;
    try {
      // Exceptions become a null result.
      warehouseCode = materialDataDao.queryWarehouseCodeByWarehouseName(warehouseName);
    } catch (Exception e) {
    }
    return warehouseCode;
  }
  
  /**
   * 物料分类是否为末级
   */
  public boolean materialGroupIsLeaf(String groupCode){
    // True only when the DAO reports a leaf group; false when it reports false or throws.
    boolean result = false;
    boolean existInDatabase = false;
    
    try {
      existInDatabase = materialDataDao.materialGroupIsLeaf(groupCode);
    } catch (Exception e) {
    }
    if (existInDatabase){
      return true;
    }
    return result;
  }
  
}
