package vo;

import dao.dto.SupplierDTO;

/**
 * 导入的一行供应商资料
 */
public class SupplierVO extends SupplierDTO {
}
