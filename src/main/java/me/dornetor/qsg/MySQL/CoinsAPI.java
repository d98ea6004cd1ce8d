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
		try (ResultSet rs = MySQLCoins.getResult("SELECT * FROM CoinsAPI WHERE UUID= '" + escape(UUID) + "'")) {
			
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
			try (ResultSet rs = MySQLCoins.getResult("SELECT * FROM CoinsAPI WHERE UUID= '" + escape(UUID) + "'")) {
				
				if (rs.next()) i = rs.getInt("COINS");
				i = rs.getInt("COINS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) i = getCoins(UUID);
		}
		return i;
	}
	
	public static void setCoins(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			MySQLCoins.update("UPDATE CoinsAPI SET COINS= '" + amount + "' WHERE UUID= '" + escape(UUID) + "';");
		} else {
			createPlayer(UUID);
			// The retry runs only once playerExists sees the row createPlayer inserted.
			if(playerExists(UUID)) setCoins(UUID, amount);
		}
	}
	
	public static void addCoins(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// The database adds to the stored value, so a failed read can't overwrite it; a sum beyond
			// the INT range fails and keeps the stored value.
			MySQLCoins.update("UPDATE CoinsAPI SET COINS= COINS + ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) addCoins(UUID, amount);
		}
	}
	
	public static void removeCoins(String UUID, Integer amount) {
		if(playerExists(UUID)) {
			// No lower bound is applied, so removing 8 coins from 5 stores -3.
			MySQLCoins.update("UPDATE CoinsAPI SET COINS= COINS - ? WHERE UUID= ?;", amount, UUID);
		} else {
			createPlayer(UUID);
			if(playerExists(UUID)) removeCoins(UUID, amount);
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
