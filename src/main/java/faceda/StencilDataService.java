/*
 * Stores stencil import rows and checks them for duplicates. batchStencilData saves each row
 * through the DAO and marks it as imported. The three exist methods share one pattern: they ask
 * the DAO whether a code, name or label is already stored, and a query that throws counts as not
 * stored. They then scan the passed list for an equal value.
 */
package faceda;

import dao.StencilDataDao;
import dao.dto.StencilDataDTO;

import java.util.List;

import vo.StencilDataVo;

public class StencilDataService {

	private StencilDataDao stencilDataDao =new StencilDataDao();
	/** 
	 * 保存钢网数据
	 * @param stencilDataDTO 
	 * @throws Exception 
	 */
	public void saveStencilData(StencilDataDTO stencilDataDTO) throws Exception {
		stencilDataDao.save(stencilDataDTO);
	}
	/** 
	 * 批量保存钢网并记录结果
	 * @param lstPack 钢网列表
	 * @throws Exception 
	 */
	public void batchStencilData(List<StencilDataVo> lstPack) throws Exception {
		for(StencilDataVo vo : lstPack){
			saveStencilData(vo);
			// The detail is set only after save returns. If a save throws, the loop stops: earlier
			// rows stay saved and marked, and the failing row and later rows get no success
			// detail.
			vo.setDetail("导入成功");
		}
	}
	
	/** 
	 * 钢网代码是否存在
	 * @param scCode 钢网代码
	 */
	public boolean existStencilRecord(List<StencilDataVo> lstPack,String scCode){
		boolean result = false;
		boolean existInDatabase = false;
		//库里头重复
		try {
			// If this query throws, existInDatabase stays false, so the result depends only on the
			// list scan below.
			existInDatabase = stencilDataDao.queryDaoByIdentity(scCode);
		} catch (Exception e) {}
		if(existInDatabase){
			return true;
		}else{
			//初次导入时
			for(StencilDataVo vo : lstPack){
				// The scan uses the argument's equals, so a null scCode throws
				// NullPointerException. If lstPack already holds the row being checked, that row
				// matches itself and the result is true.
				if(scCode.equals(vo.getScCode())){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/** 
	 * 钢网项目名是否存在
	 * @param scName 钢网项目名
	 */
	public boolean existStencilName(List<StencilDataVo> lstPack,String scName){
		boolean result = false;
		boolean existInDatabase = false;
		//库里头重复
		try {
			existInDatabase = stencilDataDao.queryDaoByStencilName(scName);
		} catch (Exception e) {}
		if(existInDatabase){
			return true;
		}else{
			//初次导入时
			for(StencilDataVo vo : lstPack){
				if(scName.equals(vo.getScName())){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/** 
	 * 钢网标签是否存在
	 * @param scLabel 钢网标签
	 */
	public boolean existStencilLabelRecord(List<StencilDataVo> lstPack,String scLabel){
		boolean result = false;
		boolean existInDatabase = false;
		//库里头重复
		try {
			existInDatabase = stencilDataDao.queryDaoByLabel(scLabel);
		} catch (Exception e) {}
		if(existInDatabase){
			return true;
		}else{
			//初次导入时
			for(StencilDataVo vo : lstPack){
				if(scLabel.equals(vo.getScLabel())){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
}
