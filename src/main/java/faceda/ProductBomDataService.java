package faceda;

import dao.ProductBomDataDao;
import dao.dto.ProductBomDataDTO;
import dao.dto.ProductBomQueryResult;

import java.util.ArrayList;
import java.util.List;

/** 
 * 物料BOM数据导入
 *
 */
public class ProductBomDataService {
	
	private ProductBomDataDao productBomDataDao = new ProductBomDataDao();
	
	/** 
	 * 保存物料BOM数据
	 * @param productBomDataDTO 
	 * @throws Exception 
	 */
	public void saveProductBomData(ProductBomDataDTO productBomDataDTO) throws Exception {
		// Saved as given; the caller must already have checked that the parent exists, as
		// batchProductBomData does.
		productBomDataDao.save(productBomDataDTO);
	}

	
	/** 
	 * 批量物料BOM数据保存
	 * @param lstPack 物料BOM列表
	 * @throws Exception 
	 */
	public void batchProductBomData(List<ProductBomDataDTO> lstPack) throws Exception {
		//父级物料尚不存在、需要稍后处理的记录
		List<ProductBomDataDTO> needToProcess = new ArrayList<ProductBomDataDTO>();
		for(ProductBomDataDTO vo : lstPack){
			// First pass: rows whose parent BOM is already stored are saved now, and the rest wait
			// until a later row creates their parent.
			if(productBomDataDao.getParentBomNum(vo.getParentBomCode()) == null){
				needToProcess.add(vo);
			}else{
				saveProductBomData(vo);
			}
		}
		int i = 0;
		// Each pass retries the waiting rows, because rows saved in the previous pass can be the
		// parents they need. A chain of depth 3 therefore needs about 3 passes.
		while(needToProcess.size() > 0){
			i++;
			List<ProductBomDataDTO> needToProcessLeft = new ArrayList<ProductBomDataDTO>();
			for(ProductBomDataDTO vo : needToProcess){
				if(productBomDataDao.getParentBomNum(vo.getParentBomCode()) == null){
					needToProcessLeft.add(vo);
				}else{
					saveProductBomData(vo);
				}
			}
			// A pass that saves nothing would only retry the same rows, so their parents can never
			// be stored (for example two rows that name each other): that is an error.
			if(needToProcessLeft.size() == needToProcess.size()){
				throw new Exception("父BOM编码无法保存：" + needToProcessLeft.get(0).getParentBomCode());
			}
			needToProcess.clear();
			needToProcess.addAll(needToProcessLeft);
			if(i > 1000){
				break;
			}
		}
	}

	
	/** 
	 * 判断物料的物料代号、父级代码组合key是否存在
	 * @param lstPack 列表
	 * @param bomCode 物料代号
	 * @param parentBomCode 上级
	 */
	public boolean existProductBomRecord(List<ProductBomDataDTO> lstPack, String bomCode, String parentBomCode){
		boolean result = false;
		boolean existInDatabase = false;
		// The database is checked only for top-level rows whose parent is "N/A". For other rows
		// only the import list is searched. A DAO exception counts as not found.
		if("N/A".equals(parentBomCode)){
			try {
				existInDatabase = productBomDataDao.queryDaoByIdentity(bomCode,parentBomCode);
			} catch (Exception e) {}
			if(existInDatabase){
				return true;
			}else{
				for(ProductBomDataDTO vo : lstPack){
					// A null bomCode throws here once the list is non-empty.
					if(bomCode.equals(vo.getBomCode()) && parentBomCode.equals(vo.getParentBomCode())){
						result = true;
						break;
					}
				}
			}
		}else{
			for(ProductBomDataDTO vo : lstPack){
				if(bomCode.equals(vo.getBomCode()) && parentBomCode.equals(vo.getParentBomCode())){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/** 
	 * 判断物料代号、关系代码key是否存在
	 * @param bomCode 物料代号/关系代号
	 */
	public boolean productBomExist(String bomCode) {
		boolean result = false;
		try {
			// A DAO exception is swallowed and reported as false, the same as a missing code.
			result = productBomDataDao.queryBomCodeExist(bomCode);
		} catch (Exception e) {}
		return result;
	}
	
	
	/** 
	 * 查询系统现存物料信息
	 * @param materialCode 物料编码
	 */
	public ProductBomQueryResult queryMaterialInfoByCode(String materialCode) {
		ProductBomQueryResult result = null; 
		try{
			// Returns null both when nothing matches and when the query throws, so callers cannot
			// tell the two apart.
			result = productBomDataDao.queryMaterialInfoByCode(materialCode);
		}catch(Exception e){}
		return result;
	}
}
