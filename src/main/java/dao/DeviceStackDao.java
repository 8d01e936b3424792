/*
 * Writes and looks up device stack rows in MES1.R_MES_DEVICE_STACK. Each method borrows its own
 * connection from the inherited data source, runs one prepared statement and closes what it opened
 * in a finally block, so calls share no state and may come in any order. save inserts without
 * checking for an existing row, so a duplicate check means calling queryDaoByIdentity first.
 */
package dao;

import dao.dto.DeviceStackDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 库格保存操作
 */
public class DeviceStackDao extends BaseDao {

    /**
     * Inserts one row from the DTO; the creator is always the literal admin and the creation time
     * is the moment of the call. Any failure, including one from getting the connection, is
     * rethrown wrapped in a plain Exception, so the SQL error is reachable through getCause.
     */
    public void save(DeviceStackDTO pack) throws Exception {
        Connection conn = null;
        PreparedStatement pre = null;
        try {
            StringBuilder sb = new StringBuilder(200);

            Timestamp timestamp = new Timestamp(new Date().getTime());
            // The eight columns here match the eight placeholders and the bind indexes 1 to 8
            // below, in this order; adding a column means changing all three together.
            sb.append("INSERT INTO MES1.R_MES_DEVICE_STACK(DEVICE_CODE,STACK_CODE,DEVICE_AREA,STACK_NAME,STACK_LABEL,CREATE_USER,CREATE_DATE,DEVICE_NAME)");
            sb.append("VALUES(?,?,?,?,?,?,?,?)");
            conn = getDataSource().getConnection();
            pre = conn.prepareStatement(sb.toString());
            pre.setString( 1, pack.getDeviceCode() );
            pre.setString( 2, pack.getStackCode() );
            pre.setString( 3, pack.getDeviceArea() );
            pre.setString( 4, pack.getStackName() );
            pre.setString( 5, pack.getStackLabel() );
            pre.setString( 6, "admin" );
            pre.setTimestamp(7, timestamp);
            pre.setString( 8, pack.getDeviceName() );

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
     * Existence check on the three-part key: the query selects only a constant, so the returned
     * DTO carries just the deviceCode and stackCode arguments (deviceArea is not set), and null
     * means no row matched.
     */
    public DeviceStackDTO queryDaoByIdentity(String deviceCode, String stackCode, String deviceArea) throws Exception {
        DeviceStackDTO deviceStackModel = null;
        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("select 1 from MES1.R_MES_DEVICE_STACK mn ");
            sb.append("where mn.Device_Code = ? and Stack_Code=? and Device_Area=?");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,deviceCode);
            stat.setString(2,stackCode);
            stat.setString(3,deviceArea);

            rs = stat.executeQuery();

            // If several rows match, a new DTO is built for each and the last is kept; the result
            // is non-null exactly when at least one row exists.
            while( rs.next() ){
                deviceStackModel = new DeviceStackDTO();
                deviceStackModel.setDeviceCode(deviceCode);
                deviceStackModel.setStackCode(stackCode);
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

        return deviceStackModel;
    }

}
