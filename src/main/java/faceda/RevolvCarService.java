package faceda;

import dao.RevolvCarDao;
import dao.dto.RevolvCarDTO;

import java.util.List;

import vo.RevolvCarVO;

/**
 *  多层回转车导入接口
 *
 */
public class RevolvCarService {
	
	private RevolvCarDao revolvCarDao = new RevolvCarDao();
	
	 /**
     * 保存多层回转车信息
     * @param carCode 回转车代码
     * @param carName 回转车名
     * @param carBarCodeA 回转车条码A
     * @param carBarCodeB 回转车条码B
     * @param carLayerQty 层数
     * @param preLayerQty 预留层数
     * @param isUsed 是否使用
     * @param remark 备注
     * @return the 多层回转车DTO
     * @throws Exception 
     */
	public RevolvCarDTO saveRevolvCar(String carCode, String carName,String carBarCodeA,
			String carBarCodeB, String carLayerQty, String preLayerQty, String isUsed, String remark) throws Exception {
		// The layer counts are stored as the strings given. No number parsing or range check
		// happens here.
		RevolvCarDTO revolvCarDto = new RevolvCarDTO();
		revolvCarDto.setCarCode(carCode);
		revolvCarDto.setCarName(carName);
		revolvCarDto.setCarBarCodeA(carBarCodeA);
		revolvCarDto.setCarBarCodeB(carBarCodeB);
		revolvCarDto.setCarLayerQty(carLayerQty);
		revolvCarDto.setPreLayerQty(preLayerQty);
		revolvCarDto.setIsUsed(isUsed);
		revolvCarDto.setRemark(remark);
		revolvCarDao.save(revolvCarDto);
		return revolvCarDto;
	}
    
	
	 /**
     * 批量保存多层回转车信息
     * @param lstPack 多层回转车列表
     * @throws Exception 
     */
	public void batchSaveRevolvCar(List<RevolvCarVO> lstPack) throws Exception {
		// Rows are saved one at a time in list order. An exception stops the batch, and rows saved
		// before it are not undone here.
		for(RevolvCarVO vo : lstPack){
			saveRevolvCar(vo.getCarCode(), vo.getCarName(), vo.getCarBarCodeA(), vo.getCarBarCodeB(), vo.getCarLayerQty(), vo.getPreLayerQty(), vo.getIsUsed(), vo.getRemark());
		}
	}
    
	
	/** 
	 * 判断多层回转车代码是否存在
	 * @param carCode 回转车代码
	 * @throws Exception 
	 */
	public boolean queryIdentityCode(String carCode) throws Exception{
		// A code exists when the DAO returns a non-null record. DAO exceptions propagate to the
		// caller.
		return revolvCarDao.queryDaoByIdentity(carCode) != null;
	}

}
