/*
 * Supplies Japanese translations keyed by the same English display strings as the French table, in
 * the same order, as key and value pairs. The font names Dialog, Monospaced, SansSerif and Serif
 * map to themselves, so those labels stay unchanged.
 */
package vrts.onegui.vm.resource;

import java.io.Serializable;

import vrts.common.util.VListResourceBundle;

public class VGuiLocalizedResource_ja extends VListResourceBundle
implements Serializable
{
	static final Object[][] contents	=
	{
		{ " [Read-only]", " [読み取り専用]"},
		{ "<< Hide Options", "<< オプションの非表示"},
		{"Apply", "適用"},
		{"Blue:", "青："},
		{"Bold Italic", "太字イタリック"},
		{"Bold", "太字"},
		{"Brightness:", "輝度："},
		{"Cancel", "取り消し"},
		{"Change...", "変更..."},
		{"Close", "閉じる"},
		{"Dialog", "Dialog"},
		{"Error", "エラー"},
		{"Family:", "ファミリ："},
		{"Green:", "緑："},
		{"Help", "ヘルプ"},
		{"Information", "情報"},
		{"Italic", "イタリック"},
		{"Monospaced", "Monospaced"},
		{"No help available yet", "現在このヘルプは使用できません。"},
		{"No", "いいえ"},
		{"OK", "了解"},
		{"Options:", "オプション："},
		{"Plain", "プレーン"},
		{"Print", "印刷"},
		{"Red:", "赤："},
		{"Refresh", "更新"},
		{"Reset", "リセット"},
		{"SansSerif", "SansSerif"},
		{"Serif", "Serif"},
		{"Show Options >>", "オプションの表示 >>"},
		{"Size:", "サイズ："},
		{"Starting ....", "開始 ...."},
		{"Style:", "スタイル："},
		{"Warning", "警告"},
		{"Yes", "はい"},
		{"YesNo", "はい/いいえ"},
		{"YesToAll", "すべて適用"}
	};

    /**
     * Returns the shared static array, so edits to its rows affect all later lookups.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
}
