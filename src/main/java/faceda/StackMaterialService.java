package faceda;

import dao.StackMaterialDao;
import dao.dto.StackMaterialDTO;

import java.util.ArrayList;
import java.util.List;

import vo.StackMaterialVO;

/**
 * 备料设置接口
 *
 */
public class StackMaterialService {
	
	private StackMaterialDao stackMaterialDao = new StackMaterialDao();
	
	 /**
     * 备料设置服务接口
     * 
     * @param productCode 主产品代码
     * @param productName 主产品名字
     * @param deviceCD 机种代码
     * @param deviceName 机种名字
     * @param sd_side 前后面
     * @param area 区域
     * @param stackCode 备料台代码
     * @param stackName 备料台名称
     * @param materialCode 物料代码
     * @param materialName 物料名字
     * @param unit_qty 消耗量
     * @param replace_mat 替代料
     * @return 备料设置Dto
     * @throws Exception 
     */
	public StackMaterialDTO saveStackMaterial(String productCode,String productName,
			String deviceCD,String deviceName,String sd_side,String area,String stackCode, 
			String stackName,String materialCode, String materialName,String unit_qty, String replace_mat) throws Exception {
		
		StackMaterialDTO stackMaterialDto = new StackMaterialDTO();
		stackMaterialDto.setProductCode(productCode);
		stackMaterialDto.setProductName(productName);
		stackMaterialDto.setDeviceCD(deviceCD);
		stackMaterialDto.setDeviceName(deviceName);
		stackMaterialDto.setSd_side(sd_side);
		stackMaterialDto.setArea(area);
		stackMaterialDto.setStackCode(stackCode);
		stackMaterialDto.setStackName(stackName);
		stackMaterialDto.setMaterialCode(materialCode);
		stackMaterialDto.setMaterialName(materialName);
		stackMaterialDto.setUnit_qty(unit_qty);
		stackMaterialDto.setReplace_mat(replace_mat);
		// The DAO returns a result message rather than throwing for every outcome. It is copied
		// into detail so the caller can report each row.
		String message = stackMaterialDao.save(stackMaterialDto);
		stackMaterialDto.setDetail(message);
		return stackMaterialDto;
		
	}
    
	
	 /**
     * 批量保存备料设置信息
     * 
     * @param lstPack 备料设置列表
     * @throws Exception 
     */
	public List<StackMaterialDTO> batchSaveStackMaterial(List<StackMaterialVO> lstPack) throws Exception {
		// One DTO per input row, in input order, each carrying its own save message in detail. An
		// empty input gives an empty list.
		List<StackMaterialDTO> dtolist = new ArrayList<StackMaterialDTO>();
		for(StackMaterialVO vo : lstPack){
			StackMaterialDTO dto = saveStackMaterial(vo.getProductCode(), vo.getProductName(), vo.getDeviceCD(), 
					vo.getDeviceName(), vo.getSd_side(), vo.getArea(), vo.getStackCode(), vo.getStackName(),
					vo.getMaterialCode(), vo.getMaterialName(), vo.getUnit_qty(), vo.getReplace_mat());
			dtolist.add(dto);
		}
		return dtolist;
	}
    
	
	/** 
	 * 判断备料设置是否存在
	 * 
	 * @param productCode 主产品代码
	 * @param deviceCode 机种代码
	 * @param area 区域
	 * @param stackCode 备料台代码
	 * @throws Exception 
	 */
	public boolean queryDaoByIdentity(String productCode, String deviceCode, String area, String stackCode) throws Exception{
		// True when the DAO finds a record for the four-part key of product, device, area and
		// stack.
		return stackMaterialDao.queryDaoByIdentity(productCode, deviceCode, area, stackCode) != null;
	}
	
	/**
	 * The valid* and queryMaterialJudgeInBom checks pass the DAO result straight through. Unlike
	 * the BOM service, DAO exceptions are not swallowed here.
	 */
	public boolean validMaterial(String materialCode) throws Exception{
		return stackMaterialDao.validMaterial(materialCode);
	}
	public boolean queryMaterialJudgeInBom(String materialCode, String bomCode) throws Exception{
		return stackMaterialDao.queryMaterialJudgeInBom(materialCode, bomCode);
	}
	/**
	 * Despite its name, this check receives a device code and passes it on unchanged.
	 */
	public boolean validStack(String deviceCode) throws Exception{
		return stackMaterialDao.validStack(deviceCode);
	}
	public boolean validDevice(String deviceCode) throws Exception{
		return stackMaterialDao.validDevice(deviceCode);
	}
	public boolean validLocation(String locationNo) throws Exception{
		return stackMaterialDao.validLocation(locationNo);
	}
	
}
