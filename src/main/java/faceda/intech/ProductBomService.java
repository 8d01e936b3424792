/*
 * Stores product BOM rows through one ProductBomDao and validates their fields. A batch saves in
 * list order and marks each row after its save. The checks query the DAO, and for BOM codes they
 * also scan the pending list. DAO exceptions are swallowed and turned into null, false or 0.
 */
package faceda.intech;

import dao.intechdao.ProductBomDao;

import ixvaRen.ProductBom;

import java.util.List;

public class ProductBomService {
	private ProductBomDao productBomDao = new ProductBomDao();
	
	public void saveProductBomData(ProductBom productBom) throws Exception {
		productBomDao.save(productBom);
	}
	
	/**
	 * The first failing save aborts the loop. Rows already saved keep the success detail.
	 */
	public void batchProductBomDataData(List<ProductBom> lstPack) throws Exception {

		for (ProductBom vo : lstPack) {
			this.saveProductBomData(vo);
			vo.setDetail("导入成功");
		}
	}
	
	public String queryFactoryCodeByFactoryName(String factoryName) {
		String factoryCode = null;
		try {
			factoryCode = productBomDao.queryFactoryCodeByFactoryName(factoryName);
		} catch (Exception e) {

		}
		return factoryCode;
	}
	
	/**
	 * A stored BOM_cd returns true without scanning. Otherwise any pending row with an equal
	 * getBom_cd makes it a duplicate. A null BOM_cd throws once a row is compared.
	 */
	public boolean queryCheckBOMcd(List<ProductBom> lstPack, String BOM_cd) {
		boolean result = false;
		boolean existInDatabase = false;

		try {
			existInDatabase = productBomDao.queryCheckBOMcd(BOM_cd);
		} catch (Exception e) {
		}

		if (existInDatabase) {
			return true;
		}
		for (ProductBom vo : lstPack) {
			if (BOM_cd.equals(vo.getBom_cd())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns the DAO count for item_cd, with 0 on failure.
	 */
	public int checkItemCdP(String item_cd) {
		int count = 0;
		try {
			count = productBomDao.checkItemCdP(item_cd);
		} catch (Exception e) {
		}
		return count;
	}
	
	/**
	 * Counts through the DAO on bom_cd, prnt_bom_cd and version together. A failed query reads as
	 * 0.
	 */
	public int checkIfOnlyOne(String bom_cd, String prnt_bom_cd, String version) {
		int count = 0;
		try {
			count = productBomDao.checkIfOnlyOne(bom_cd, prnt_bom_cd, version);
		} catch (Exception e) {
		}
		return count;
	}
	
	/**
	 * Gives null when the DAO returns null or throws.
	 */
	public String checkMatUnit(String unit) {
		String unitCode = null;
		try {
			unitCode = productBomDao.checkMatUnit(unit);
		} catch (Exception e) {
		}
		return unitCode;
	}
}
