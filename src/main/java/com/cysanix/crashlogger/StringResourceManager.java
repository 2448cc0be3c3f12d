/*
 * Supplies localized crash-dialog strings by picking one of four string tables from the default
 * locale's language and indexing it with an id constant.
 */
package com.cysanix.crashlogger;

import java.util.Locale;

public class StringResourceManager {

	/**
	 * These ids double as array indexes, so every table must list its strings in this order.
	 */
	public static final int BUTTON_OK = 0;
	public static final int BUTTON_EXIT = 1;
	public static final int USER_COMMENT = 2;
	public static final int DIALOG_TITLE = 3;
	public static final int DIALOG_MESSAGE = 4;

	
	private static final String[] korean = new String[] {"확인", "종료", "유저 코멘트", "애플리케이션 종료", "\n\n애플리케이션이 예상치 않게 종료되었습니다.\n오류정보를 Example Corp 서버로 전달합니다."};
	private static final String[] english = new String[] {"Ok", "Exit", "Report", "Exit Application", "\n\nUnexpectedly the application stopped.\nSending crash report to Example Corp server."};
	private static final String[] japanese = new String[] {"はい", "閉じる", "ご意見・コメント", "アプリケーション終了", "\n\nアプリケーションが予期しない理由で終了しました\nエラー情報は Example Corp サーバーに転送されます。"};
	private static final String[] chinese = new String[] {"确认", "关闭", "意见反馈", "关闭引用程序", "\n\n应用程序发生异常。\n将自动关闭。\n发送错误报告给Example Corp，\n以帮助修复此问题" };
	
	/**
	 * Reads the default locale on each call; any language other than ko, ja or one starting with
	 * zh falls back to English.
	 */
	private static String[] getResourceTable() {
		String language = Locale.getDefault().getLanguage();
		if (language.equals("ko"))
			return korean;
		else if(language.equals("ja"))
			return japanese ;
		else if(language.startsWith("zh"))
			return chinese ;
		else 
			return english ;
	}
	
	public static String getString(int id) {
		// Ids outside 0..4 return null rather than throwing, e.g. getString(5) gives null.
		if(id >= BUTTON_OK && id <= DIALOG_MESSAGE) {
			return getResourceTable()[id] ;
		} else {
			return null ;
		}
	}
}
