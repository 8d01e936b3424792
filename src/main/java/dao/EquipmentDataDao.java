/*
 * Persists equipment records to iplant1.C_IPLANT_E2_T and reads back whether a record exists,
 * either by CD or by DEVICE_LABEL. CD is filled by save from the DTO's deviceIdentityCode, and
 * getDeviceIdentity obtains a new code from a database function. Every method opens its own
 * connection, runs one statement and closes its resources in finally, so no state is shared
 * between calls. The two lookups return a nearly empty DTO as a presence flag rather than a loaded
 * record.
 */
package dao;

import dao.dto.EquipmentDataDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 设备保存操作
 */
public class EquipmentDataDao extends BaseDao {

    /**
     * Inserts one equipment row with 21 bound values; the creator is always admin and the creation
     * time is the call time. Errors are rethrown wrapped in a new Exception.
     */
    public void save(EquipmentDataDTO pack) throws Exception {
        Connection conn = null;
        PreparedStatement pre = null;
        try {
            StringBuilder sb = new StringBuilder(200);

            Timestamp timestamp = new Timestamp(new Date().getTime());
            sb.append("insert into iplant1.C_IPLANT_E2_T(CD,ET_CD,ET_NM,ET_UT,ET_MT,ET_MD,ET_QT,ET_PT,ET_PW,DICT_IT,LC_CD,PL_CD,ET_TT,ET_ST,ET_LT,ET_RES,LINE_CD,ROUT_CD,CRT_ID,CRT_DT,DEVICE_LABEL)");
            sb.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            conn = getDataSource().getConnection();
            pre = conn.prepareStatement(sb.toString());
            pre.setString( 1, pack.getDeviceIdentityCode() );
            pre.setString( 2, pack.getDeviceNo() );
            pre.setString( 3, pack.getDeviceName() );
            pre.setString( 4, pack.getDeviceModel() );
            pre.setString( 5, pack.getDeviceManufacturer() );
            pre.setTimestamp(6, pack.getModeDate());
            pre.setString( 7, pack.getAssetNumber() );
            pre.setTimestamp(8, pack.getFactoryDate());
            pre.setString( 9, pack.getMachinePower() );
            pre.setString( 10, pack.getDeviceTypeNo() );
            pre.setString( 11, pack.getWorkLocationNo() );
            pre.setString( 12, pack.getWorkShopNo() );
            // ET_TT, ET_LT, ET_RES and ROUT_CD are bound to fixed empty strings rather than DTO
            // values, and ET_ST takes maintenHours as a float; the indexes must keep matching the
            // column order above.
            pre.setString( 13, "" );
            pre.setFloat( 14, pack.getMaintenHours() );
            pre.setString( 15, "" );
            pre.setString( 16, "" );
            pre.setString( 17, pack.getLineNo() );
            pre.setString( 18, "" );
            pre.setString( 19, "admin" );
            pre.setTimestamp(20, timestamp);
            pre.setString( 21, pack.getDeviceLabel() );

            pre.execute();
        } catch (Exception e) {
            throw new Exception(e);
        } finally {
            if( pre != null ){
                pre.close();
            }
            if( conn != null ){
                conn.close();
            }
        }
    }

    /**
     * The argument is compared with the CD column, the one save fills from deviceIdentityCode. The
     * result is null when no row matches; otherwise it is a DTO whose deviceLabel is set to the
     * argument, with nothing copied from the row.
     */
    public EquipmentDataDTO queryDaoByIdentity(String deviceLabel) throws Exception {
        EquipmentDataDTO equipmentModel = null;
        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("select * from iplant1.C_IPLANT_E2_T mn ");
            sb.append("where mn.CD = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,deviceLabel);

            rs = stat.executeQuery();

            // Each matching row replaces the DTO, so the outcome only says whether at least one
            // row exists.
            while( rs.next() ){
                equipmentModel = new EquipmentDataDTO();
                rs.getString("ET_CD");
                equipmentModel.setDeviceLabel(deviceLabel);
            }

        } catch (Exception e) {
            System.out.println(e + "");
            throw new Exception(e);
        } finally {
            if( rs != null ){
                rs.close();
            }
            if( stat != null ){
                stat.close();
            }
            if( conn != null ){
                conn.close();
            }
        }

        return equipmentModel;
    }

    /**
     * Matches on DEVICE_LABEL instead. A hit returns a DTO whose deviceNo, not deviceLabel, holds
     * the argument, and no hit returns null. Errors are printed to stdout and rethrown wrapped.
     */
    public EquipmentDataDTO queryDaoByLabel(String deviceLabel) throws Exception {
        EquipmentDataDTO equipmentModel = null;
        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("select * from iplant1.C_IPLANT_E2_T mn ");
            sb.append("where mn.DEVICE_LABEL = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,deviceLabel);

            rs = stat.executeQuery();

            while( rs.next() ){
                equipmentModel = new EquipmentDataDTO();
                rs.getString("DEVICE_LABEL");
                equipmentModel.setDeviceNo(deviceLabel);
            }

        } catch (Exception e) {
            System.out.println(e + "");
            throw new Exception(e);
        } finally {
            if( rs != null ){
                rs.close();
            }
            if( stat != null ){
                stat.close();
            }
            if( conn != null ){
                conn.close();
            }
        }

        return equipmentModel;
    }

    /**
     * Obtains a new identity code from the database function CREATE_TYPE_SN_P.GET_SN_P, called
     * through a one-row select with two fixed arguments. Unlike the other methods, it gets its
     * connection from this.getConnection() rather than straight from the data source.
     */
    public String getDeviceIdentity() throws Exception{
        String barcode = "";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.getConnection();
            ps = conn.prepareStatement("select iplant1.CREATE_TYPE_SN_P.GET_SN_P(?,?) barcode from dual");
            ps.setString(1, "D");
            ps.setString(2, "AP");

            rs = ps.executeQuery();
            // The last row's first column becomes the result; if the select returns no row, the
            // empty string set above is returned.
            while( rs.next() ){
                barcode = rs.getString(1);
            }

        } catch (Exception e) {
            throw new Exception(e);
        }finally{
            if( rs != null ){
                rs.close();
            }
            if( ps != null ){
                ps.close();
            }
            if( conn != null ){
                conn.close();
            }
        }
        return barcode;
    }

}
