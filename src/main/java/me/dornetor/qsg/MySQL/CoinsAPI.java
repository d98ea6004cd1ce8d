package me.dornetor.qsg.MySQL;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Each player has one CoinsAPI row per UUID, created with COINS at 0 the first time any method
 * here is used for that UUID.
 */
public class CoinsAPI {
	
	// Escapes backslashes and single quotes so the value stays inside its SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * A row whose UUID column is null counts as absent, and a SQLException is printed and reported
	 * as false.
	 */
	public static boolean playerExists(String UUID) {
		try {
			ResultSet rs = MySQLCoins.getResult("SELECT * FROM CoinsAPI WHERE UUID= '" + escape(UUID) + "'");
			
			if(rs.next()) {
				if(rs.getString("UUID") != null) {
					return true;
				}
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static void createPlayer(String UUID) {
		if(!playerExists(UUID)) {
			MySQLCoins.update("INSERT INTO CoinsAPI (UUID, COINS) VALUES ('" + escape(UUID) + "', '0');");
		}
	}
	
	public static Integer getCoins(String UUID) {
		Integer i = 0;
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQLCoins.getResult("SELECT * FROM CoinsAPI WHERE UUID= '" + escape(UUID) + "'");
				
				if (rs.next()) i = rs.getInt("COINS");
				i = rs.getInt("COINS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(UUID);
			getCoins(UUID);
		}
		return i;
	}
	
	public static void setCoins(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLCoins.update("UPDATE CoinsAPI SET COINS= '" + amount + "' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
			// The retry ends only once playerExists sees the row createPlayer inserted.
			setCoins(UUID, amount);
		}
	}
	
	public static void addCoins(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// Unboxing throws NullPointerException for a null amount, and int addition wraps:
			// 2147483647 + 1 stores -2147483648.
			int q = getCoins(UUID) + amount;
			MySQLCoins.update("UPDATE CoinsAPI SET COINS= '" + q + "' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
			addCoins(UUID, amount);
		}
	}
	
	public static void removeCoins(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// No lower bound is applied, so removing 8 coins from 5 stores -3.
			int q = getCoins(UUID) - amount;
			MySQLCoins.update("UPDATE CoinsAPI SET COINS= '" + q + "' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
			removeCoins(UUID, amount);
		}
	}
	
	public static void deleteCoins(String UUID) {
		if(playerExists(UUID)) {
			MySQLCoins.update("UPDATE CoinsAPI SET COINS= '0' WHERE UUID= '" + escape(UUID) + "';");			
		} else {
			createPlayer(UUID);
		}
	}
	
}
