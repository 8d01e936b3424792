package dao.dto;

import vo.StackMaterialVO;

/**
 * 备料设置：与 StackMaterialVO 同样的字段，detail 为存储过程返回的处理结果
 */
public class StackMaterialDTO extends StackMaterialVO {
}
