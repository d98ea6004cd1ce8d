/*
 * Static access point to one Database for the MySQLStats config section and the QSG table, with
 * one row per UUID holding KILLS, TODE, WONGAMES and PLAYEDGAMES; each method passes its call
 * straight to it.
 */
package me.dornetor.qsg.MySQL;

import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQLStats {
	
	private static Database db = new Database("MySQLStats", "QSG (UUID VARCHAR(100), KILLS INT, TODE INT, WONGAMES INT, PLAYEDGAMES INT)");
	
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
