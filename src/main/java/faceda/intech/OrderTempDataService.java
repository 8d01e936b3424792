/*
 * Stores order-temp rows through one OrderTempDao, saving each row in list order and marking it
 * with a fixed success detail once its save returns.
 */
package faceda.intech;

import dao.intechdao.OrderTempDao;

import ixvaRen.OrderTemp;

import java.util.List;

public class OrderTempDataService {
	
	private OrderTempDao orderTempDao = new OrderTempDao();
	
	public void saveOrderTempData(OrderTemp orderTemp) throws Exception {
		orderTempDao.save(orderTemp);
	}
	
	public void batchOrderTempDataData(List<OrderTemp> lstPack) throws Exception {

		for (OrderTemp ot : lstPack) {
			this.saveOrderTempData(ot);
			ot.setDetail("导入成功");
		}
	}
}
