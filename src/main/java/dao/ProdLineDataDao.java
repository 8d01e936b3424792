/*
 * Saves a production-line-to-equipment mapping by calling the stored procedure
 * BASIC_DATA_MAINTEN.LINE_ET_MAPPING on a connection from the inherited data source. The DTO's
 * fields fill twelve IN parameters. The thirteenth parameter is an OUT message, which is read
 * after execution and printed to stderr.
 */
package dao;

import dao.dto.ProdLineDataDTO;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;

public class ProdLineDataDao extends BaseDao {
	
	public void save(ProdLineDataDTO pack)throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		
		try{
			String outMessage="";
			String sql="{call BASIC_DATA_MAINTEN.LINE_ET_MAPPING(?,?,?,?,?,?,?,?,?,?,?,?,?)}";
			conn=this.getDataSource().getConnection();
			System.err.println("sql="+sql);
			CallableStatement procedureCall = conn.prepareCall(sql);
			pre = procedureCall; // closed in finally
			// Parameter 1 is hard-coded to "3", so every call runs the procedure's insert branch,
			// and the operator in parameter 8 is fixed to admin.
			procedureCall.setString(1, "3"); //操作类别-插入
			procedureCall.setString(2, pack.getCd()); //工厂-编号
			procedureCall.setString(3, pack.getProdLineCD());//产品产线-编码
			procedureCall.setString(4, pack.getProdLineName()); //产品产线-名称
			procedureCall.setString(5, pack.getLineTypeCD());//产品产线-类型编码
			procedureCall.setString(6, pack.getWorkShopNo());//产品产线-车间编码
			procedureCall.setString(7, pack.getLocationNo());//产品产线-线体编码
			procedureCall.setString(8, "admin"); //操作人
			procedureCall.setString(9, pack.getFactoryNo()); //工厂-编码
			procedureCall.setString(10, pack.getDeviceNo()); //设备-编码
			// Only the exact string 是 becomes Y and any other value becomes N; a null flag throws
			// NullPointerException, which the catch block wraps.
			procedureCall.setString(11, pack.getIsUsed().equals("是") ? "Y" : "N"); //设备-是否启用Y/N
			procedureCall.setString(12, pack.getRemark()); //设备-备注
			procedureCall.registerOutParameter(13, Types.VARCHAR); //返回值
			procedureCall.execute();
			outMessage=procedureCall.getString(13);
			System.err.println("outMessage="+outMessage);
		}catch(Exception e){
			System.err.println(e.toString());
			throw new Exception(e);
		}finally{
			if(pre != null){
				pre.close();
			}
			if(conn != null){
				conn.close();
			}
		}
	}

}
