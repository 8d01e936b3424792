/*
 * Stores material master records through a MaterialDao by copying fifteen string fields onto a
 * MaterialDTO and saving it, for one row or a whole import list. The other methods are pre-import
 * checks that hand a code to the DAO and return its boolean. The material ID check is the
 * exception: it tests whether the DAO returns a record. There are two dictionary checks, a general
 * one and a material-specific one, each backed by its own DAO query.
 */
package faceda;

import dao.MaterialDao;
import dao.dto.MaterialDTO;

import java.util.List;

import vo.MaterialVo;

public class MaterialService {
  private MaterialDao materialDao = new MaterialDao();
  
  /**
   * 添加物料信息
   */
  public MaterialDTO saveMaterialData(String materialID, String materialName, String materialGroupID, 
      String materialGroupName, String minUnitID, String minUnitName, String controlType, 
      String safeDate, String maxStock, String minStock, String safeStock, String recommendStore, 
      String specificationTypes, String color, String remarks) throws Exception{
    // Stock levels and the safe date are kept as strings and passed through untouched; this method
    // does no number or date parsing.
    MaterialDTO materialDTO = new MaterialDTO();
    materialDTO.setMaterialID(materialID);
    materialDTO.setMaterialName(materialName);
    materialDTO.setMaterialGroupID(materialGroupID);
    materialDTO.setMaterialGroupName(materialGroupName);
    materialDTO.setMinUnitID(minUnitID);
    materialDTO.setMinUnitName(minUnitName);
    materialDTO.setControlType(controlType);
    materialDTO.setSafeDate(safeDate);
    materialDTO.setMaxStock(maxStock);
    materialDTO.setMinStock(minStock);
    materialDTO.setSafeStock(safeStock);
    materialDTO.setRecommendStore(recommendStore);
    materialDTO.setSpecificationTypes(specificationTypes);
    materialDTO.setColor(color);
    materialDTO.setRemarks(remarks);
    materialDao.save(materialDTO);
    return materialDTO;
  }
  
  /**
   * 批量导入物料信息
   */
  public void batchMaterialData(List<MaterialVo> lstPack) throws Exception {
    for (MaterialVo mv : lstPack){
      // An exception from save stops the loop: rows before the failure have already been passed to
      // save and marked, and rows after it keep their earlier detail.
      saveMaterialData(mv.getMaterialID(), mv.getMaterialName(), mv.getMaterialGroupID(), 
          mv.getMaterialGroupName(), mv.getMinUnitID(), mv.getMinUnitName(), mv.getControlType(), 
          mv.getSafeDate(), mv.getMaxStock(), mv.getMinStock(), mv.getSafeStock(), mv.getRecommendStore(), 
          mv.getSpecificationTypes(), mv.getColor(), mv.getRemarks());
      mv.setDetail("导入成功");
    }
  }
  
  /**
   * 物料编号是否存在
   * @throws Exception 
   */
  public boolean materialIDExist(String materialID) throws Exception{
    // Existence is decided by whether a record comes back, not by a boolean from the DAO.
    return materialDao.queryDtoByIdentity(materialID) != null;
  }
  
  /**
   * 基本资料是否存在
   */
  public boolean dictionaryExist(String dictCD, String dictIT) throws Exception{
    return materialDao.queryDictionary(dictCD, dictIT);
  }
  
  /**
   * 物料分类是否存在
   */
  public boolean materialGroupExist(String groupID) throws Exception{
    return materialDao.validMaterialGroup(groupID);
  }
  
  /**
   * 计量单位编号是否存在
   */
  public boolean minUnitExist(String minUnitCD) throws Exception{
    return materialDao.validMinUnit(minUnitCD);
  }
  
  /**
   * 仓库编号是否存在
   */
  public boolean storeExist(String storeCode) throws Exception{
    return materialDao.validStore(storeCode);
  }
  
  /**
   * 物料父类是否存在
   */
  public boolean materialFatherGroupExist(String groupID) throws Exception{
    return materialDao.validMaterialFatherGroup(groupID);
  }
  
  /**
   * 物料  基本资料是否存在
   */
  public boolean dictionaryMaterialExist(String dictCD, String dictIT) throws Exception{
    return materialDao.queryDictionaryMaterial(dictCD, dictIT);
  }
  
  
}
