/*
 * Static access point to one Database for the MySQLCoins config section and the CoinsAPI table,
 * which is keyed by UUID and holds a COINS count; each method passes its call straight to it.
 */
package me.dornetor.qsg.MySQL;

import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQLCoins {
	
	private static Database db = new Database("MySQLCoins", "CoinsAPI (UUID VARCHAR(100), COINS INT)");
	
	public static void connect() {
		db.connect();
	}
	
	public static void disconnect() {
		db.disconnect();
	}
	
	public static boolean isConnected() {
		return db.isConnected();
	}
	
	public static void update(String qry, Object... params) {
		db.update(qry, params);
	}
	
	public static ResultSet getResult(String qry) throws SQLException {
		return db.getResult(qry);
	}
	
}
