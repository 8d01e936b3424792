/*
 * Writes supplier master data and supplier-material links into the WMS schema and looks up
 * suppliers and materials by code. The two save methods each insert one row. The two query methods
 * return a DTO carrying only the matched key, or null, so callers can test for existence before
 * saving. Each method owns its connection, statement and result set and releases them in finally;
 * failures print a stack trace and are rethrown wrapped in a plain Exception.
 */
package dao;

import dao.dto.SupplierDTO;
import dao.dto.SupplierMaterialDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class SupplierDao extends BaseDao{
	public void saveSupplier(SupplierDTO pack)throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try{	
			StringBuilder sb = new StringBuilder(200);
			// CRT_DT receives the current JVM time at millisecond precision.
			Timestamp timestamp = new Timestamp(new Date().getTime());
			sb.append("insert into wms1.C_WMS_SUPPLIER_T(SUP_ID,SUP_NAME,SUP_S_NAME,SUP_TYPE,ENABLE,BARCODE,SUP_CONTACT,SUP_MOBILE,SUP_PHONE,EMAIL,SUP_ADRESS,SUP_POST,CRT_ID,CRT_DT)");
			sb.append("values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getSupplierCode());//supplier_id
			pre.setString(2, pack.getSupplierName());//supplier_name
			pre.setString(3, pack.getSupplierAbbreviation());//supplier_abber
			pre.setString(4, pack.getSupplierType());//supplier_type
			// ENABLE is always 1, so every supplier is inserted as active whatever the DTO holds.
			pre.setInt(5,1);
			pre.setString(6, pack.getBarcode());//supplier_barcode
			pre.setString(7, pack.getContacts());//supplier_contact
			pre.setString(8, pack.getMobile());//supplier_mobile
			pre.setString(9, pack.getCallNumber());//supplier_phone
			pre.setString(10, pack.getEmail());//supplier_email
			pre.setString(11, pack.getAddress());//supplier_address
			pre.setString(12, pack.getPost());//supplier_post
			pre.setString(13,"admin");//create_id
			pre.setTimestamp(14, timestamp);//create_time
			pre.execute();
		}catch(Exception e){
		    e.printStackTrace();
			throw new Exception(e);
		}finally{
			if(pre != null){//release prepareStatement resource
				pre.close();
			}
			if(conn != null){//release connection resource
				conn.close();
			}
		}
	}
	
	public void saveSupplierMaterial(SupplierMaterialDTO pack)throws Exception {
		Connection conn = null;
		PreparedStatement pre = null;
		try{	
			StringBuilder sb = new StringBuilder(200);
			Timestamp timestamp = new Timestamp(new Date().getTime());
			// Links a material to a supplier in C_WMS_MATERIAL_FEATURE_T; no creator or timestamp
			// columns are written here.
			sb.append("insert into wms1.C_WMS_MATERIAL_FEATURE_T(MATERIAL_ID,SUPPLIER_ID,MIN_PACKAGE,SUR_MATERIAL_ID)");
			sb.append("values (?,?,?,?)");
			conn = getDataSource().getConnection();
			pre = conn.prepareStatement(sb.toString());
			pre.setString(1, pack.getMaterialCode());//material_id
			pre.setString(2, pack.getSupplierCode());//supplier_id
			// MIN_PACKAGE is bound as an int through setInt, while the other three columns are
			// bound as strings.
			pre.setInt(3, pack.getMinPackage());//min_package
			pre.setString(4, pack.getSupplierMaterial());//sup_material_id
			pre.execute();
		}catch(Exception e){
		    e.printStackTrace();
			throw new Exception(e);
		}finally{
			if(pre != null){//release prepareStatement resource
				pre.close();
			}
			if(conn != null){//release connection resource
				conn.close();
			}
		}
	}
	/**
	 * Existence check on wms1.C_WMS_SUPPLIER_T: returns null when no row has this SUP_ID,
	 * otherwise a DTO with only the supplier code filled in.
	 */
	public SupplierDTO querySupplierByCode(String supplierCode)throws Exception
	{
		
		SupplierDTO supplierDTO= null;
		ResultSet rs = null;//data set
		PreparedStatement stat = null;//prepare statement
		Connection conn = null;//connection resource
		try{
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from wms1.C_WMS_SUPPLIER_T where SUP_ID=?");
			
			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, supplierCode);
			rs = stat.executeQuery();
			
			// If several rows share the SUP_ID, each iteration replaces the DTO, so the last row
			// is the one returned.
			while(rs.next()){
				
				supplierDTO= new SupplierDTO();
				String supplier = rs.getString("SUP_ID");
				supplierDTO.setSupplierCode(supplier);
			}
		}catch(Exception e){
		    e.printStackTrace();
			throw new Exception(e);
		}finally{
			if(rs != null){
				rs.close();
			}
			if(stat != null){
				stat.close();
			}
			if(conn != null){
				conn.close();
			}
		}
		return supplierDTO;
	}
	
	/**
	 * Reads from the IPLANT1 schema's C_IPLANT_M3_T table and returns a DTO holding only
	 * MATERIAL_ID, or null when no row has that code; with duplicate rows, the last one is
	 * returned.
	 */
	public SupplierMaterialDTO queryMaterialByCode(String materialCode)throws Exception
	{
		
		SupplierMaterialDTO dto= null;
		ResultSet rs = null;//data set
		PreparedStatement stat = null;//prepare statement
		Connection conn = null;//connection resource
		try{
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from IPLANT1.C_IPLANT_M3_T where MATERIAL_ID=?");
			
			conn = getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, materialCode);
			rs = stat.executeQuery();
			
			while(rs.next()){
				
				dto= new SupplierMaterialDTO();
				String material = rs.getString("MATERIAL_ID");
				dto.setMaterialCode(material);
			}
		}catch(Exception e){
		    e.printStackTrace();
			throw new Exception(e);
		}finally{
			if(rs != null){
				rs.close();
			}
			if(stat != null){
				stat.close();
			}
			if(conn != null){
				conn.close();
			}
		}
		return dto;
	}
}
