package service;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Before;

import dao.BaseDao;

/**
 * Runs the web application as web.xml joins it, on an empty in-memory database for each test, and
 * posts workbooks to its upload servlet.
 */
public abstract class ImportTestSupport {
	private static int port;

	@Before
	public void startAndClear() throws Exception {
		if (port == 0) {
			Server server = new Server(0);
			WebAppContext context = new WebAppContext("src/main/webapp", "/");
			context.setParentLoaderPriority(true);
			server.setHandler(context);
			server.start();
			port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		}
		sql("DROP ALL OBJECTS", "RUNSCRIPT FROM 'classpath:schema.sql'");
	}

	/**
	 * A workbook whose first row is a header and the others hold the given cells (null: no cell). A
	 * null row leaves a gap: the sheet has no row there.
	 */
	protected static byte[] workbook(Object[]... rows) throws Exception {
		Workbook wb = new XSSFWorkbook();
		Sheet sheet = wb.createSheet();
		CellStyle dateStyle = wb.createCellStyle();
		dateStyle.setDataFormat((short) 14);
		sheet.createRow(0).createCell(0).setCellValue("header");
		for (int r = 0; r < rows.length; r++) {
			if (rows[r] == null) {
				continue;
			}
			Row row = sheet.createRow(r + 1);
			for (int c = 0; c < rows[r].length; c++) {
				Object value = rows[r][c];
				if (value instanceof Number) {
					row.createCell(c).setCellValue(((Number) value).doubleValue());
				} else if (value instanceof Boolean) {
					row.createCell(c).setCellValue((Boolean) value);
				} else if (value instanceof Date) {
					Cell cell = row.createCell(c);
					cell.setCellValue((Date) value);
					cell.setCellStyle(dateStyle);
				} else if (value != null) {
					row.createCell(c).setCellValue(value.toString());
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		return out.toByteArray();
	}

	/**
	 * Posts the file to the upload servlet as the upload page does and reads the answer's first
	 * sheet, or null when the answer is empty.
	 */
	protected static Sheet upload(String kind, byte[] file) throws Exception {
		HttpURLConnection conn = post(kind, file);
		assertEquals(200, conn.getResponseCode());
		byte[] answer = IOUtils.toByteArray(conn.getInputStream());
		return answer.length == 0 ? null : WorkbookFactory.create(new ByteArrayInputStream(answer)).getSheetAt(0);
	}

	/** The status of the answer to an upload. */
	protected static int status(String kind, byte[] file) throws Exception {
		return post(kind, file).getResponseCode();
	}

	private static HttpURLConnection post(String kind, byte[] file) throws Exception {
		String boundary = "----import" + System.nanoTime();
		HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + "/import").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"kind\"\r\n\r\n" + kind + "\r\n--"
					+ boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"data.xlsx\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			out.write(file);
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		}
		return conn;
	}

	/** The text of a cell of the answer sheet. */
	protected static String cell(Sheet sheet, int row, int column) {
		Cell cell = sheet.getRow(row).getCell(column);
		return cell == null ? null : cell.getStringCellValue();
	}

	public static void sql(String... statements) throws Exception {
		try (Connection conn = BaseDao.getConnection(); Statement stat = conn.createStatement()) {
			for (String statement : statements) {
				stat.execute(statement);
			}
		}
	}

	/** The first column of the first row, as text, or null when there is no row. */
	public static String query(String select) throws Exception {
		try (Connection conn = BaseDao.getConnection(); Statement stat = conn.createStatement();
				ResultSet rs = stat.executeQuery(select)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
