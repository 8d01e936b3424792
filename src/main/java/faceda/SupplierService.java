package faceda;

import dao.SupplierDao;
import dao.dto.SupplierDTO;
import dao.dto.SupplierMaterialDTO;

import java.util.List;

import vo.SupplierMaterialVO;
import vo.SupplierVO;

public class SupplierService {
	
	private SupplierDao supplierDao = new SupplierDao();
	
	/** 
	 * 保存供应商数据
	 * @param supplierCode 供应商编号
	 * @param supplierName 供应商名称
	 * @param supplierAbbreviation 供应商缩写
	 * @param supplierType 供应商类型
	 * @param barcode 条码
	 * @param contacts 联系人
	 * @param mobile 移动电话
	 * @param callNumber 公司电话
	 * @param email 邮箱
	 * @param address 地址
	 * @param post 邮编
	 * @throws Exception 
	 */
	public SupplierDTO saveSupplier(
			String supplierCode, 
			String supplierName, 
			String supplierAbbreviation, 
			String supplierType, 
			String barcode, 
			String contacts, 
			String mobile, 
			String callNumber, 
			String email, 
			String address, 
			String post
			) throws Exception {
		
		// Every field is copied unchanged. No trimming, validation or duplicate check happens
		// here, so callers must run supplierCodeExist first.
		SupplierDTO supplierDTO = new SupplierDTO();
		supplierDTO.setSupplierCode(supplierCode);
		supplierDTO.setSupplierName(supplierName);
		supplierDTO.setSupplierAbbreviation(supplierAbbreviation);
		supplierDTO.setSupplierType(supplierType);
		supplierDTO.setBarcode(barcode);
		supplierDTO.setContacts(contacts);
		supplierDTO.setMobile(mobile);
		supplierDTO.setCallNumber(callNumber);
		supplierDTO.setEmail(email);
		supplierDTO.setAddress(address);
		supplierDTO.setPost(post);
		
		// The same DTO is returned after saving, so any values the DAO sets on it are visible to
		// the caller.
		supplierDao.saveSupplier(supplierDTO);
		return supplierDTO;
	}
	
	
	/** 
	 * 保存供应商物料对应关系数据
	 * @param materialCode 物料代号
	 * @param supplierCode 供应商编号
	 * @param minPackage 最小包装量
	 * @param supplierMaterial 供应商物料代号
	 * @throws Exception 
	 */
	public SupplierMaterialDTO saveSupplierMaterial(
			String materialCode, 
			String supplierCode, 
			int minPackage, 
			String supplierMaterial
			) throws Exception {
		
		SupplierMaterialDTO dto = new SupplierMaterialDTO();
		dto.setMaterialCode(materialCode);
		dto.setSupplierCode(supplierCode);
		dto.setMinPackage(minPackage);
		dto.setSupplierMaterial(supplierMaterial);
		
		// minPackage is already an int here, so any text-to-number conversion must happen before
		// this call.
		supplierDao.saveSupplierMaterial(dto);
		return dto;
	}

	

	/** 
	 * 批量保存供应商数据
	 * @param suppliers 供应商数据
	 * @throws Exception 
	 */
	public void batchSaveSupplier(List<SupplierVO> suppliers) throws Exception {
		// Unlike batchSaveSupplierMaterial, this batch sets no detail on the rows. An exception
		// stops the loop, and earlier suppliers stay saved.
		for(SupplierVO supplierVO: suppliers){
			saveSupplier(supplierVO.getSupplierCode(),
					supplierVO.getSupplierName(),
					supplierVO.getSupplierAbbreviation(),
					supplierVO.getSupplierType(),
					supplierVO.getBarcode(),
					supplierVO.getContacts(),
					supplierVO.getMobile(),
					supplierVO.getCallNumber(),
					supplierVO.getEmail(),
					supplierVO.getAddress(),
					supplierVO.getPost());
		}
	}
	
	
	/** 
	 * 批量保存供应商物料对应关系数据并记录导入结果
	 * @param supplierMaterialVOs 供应商物料对应关系数据
	 * @throws Exception 
	 */
	public void batchSaveSupplierMaterial(List<SupplierMaterialVO> supplierMaterialVOs) throws Exception {
		for(SupplierMaterialVO supplierMaterialVO : supplierMaterialVOs){
			saveSupplierMaterial(supplierMaterialVO.getMaterialCode(),
					supplierMaterialVO.getSupplierCode(),
					supplierMaterialVO.getMinPackage(),
					supplierMaterialVO.getSupplierMaterial());
			//记录导入结果
			supplierMaterialVO.setDetail("导入成功");
		}
	}
	
	
	
	/** 
	 * 根据供应商代码判断是否存在
	 * @param supplierCode 供应商代码
	 * @throws Exception 
	 */
	public boolean supplierCodeExist(String supplierCode) throws Exception {
		return supplierDao.querySupplierByCode(supplierCode) != null;
	}
	
	/** 
	 * 判断供应商类型字典是否存在
	 * @param dictCD 字典代码
	 * @param supplierType 供应商类型
	 * @throws Exception 
	 */
	public boolean supplierTypeExist(String dictCD,String supplierType) throws Exception {
		return supplierDao.queryDictionaryMaterial(dictCD,supplierType);
	}
	
	/** 
	 * 根据物料代码查询，物料不存在时返回true
	 * @param materialCode 物料代码
	 * @throws Exception 
	 */
	public boolean materialCodeMissing(String materialCode) throws Exception {
		// A null from the DAO means the material is missing, so true marks a row to reject.
		return supplierDao.queryMaterialByCode(materialCode) == null;
	}
	
}
