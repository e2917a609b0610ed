/*
 * Supplies Chinese translations keyed by the same English display strings as the French and
 * Japanese tables. Monospaced, SansSerif and Serif keep their English names, while Dialog is
 * translated.
 */
package vrts.onegui.vm.resource;

import java.io.Serializable;

import vrts.common.util.VListResourceBundle;

public class VGuiLocalizedResource_zh extends VListResourceBundle
implements Serializable
{
	static final Object[][] contents	=
	{
		{ " [Read-only]", " [只读]"},
		{ "<< Hide Options", "<< 隐藏选项"},
		{"Apply", "应用"},
		{"Blue:", "蓝色:"},
		{"Bold Italic", "粗斜体"},
		{"Bold", "粗体"},
		{"Brightness:", "亮度:"},
		{"Cancel", "取消"},
		{"Change...", "改变..."},
		{"Close", "关闭"},
		{"Dialog", "对话"},
		{"Error", "出错"},
		{"Family:", "族:"},
		{"Green:", "绿色:"},
		{"Help", "帮助 "},
		{"Information", "信息"},
		{"Italic", "斜体"},
		{"Monospaced", "Monospaced"},
		{"No help available yet", "目前还不能使用帮助"},
		{"No", "否"},
		{"OK", "确定"},
		{"Options:", "选项:"},
		{"Plain", "纯"},
		{"Print", "打印"},
		{"Red:", "红色:"},
		{"Refresh", "更新"},
		{"Reset", "重置"},
		{"SansSerif", "SansSerif"},
		{"Serif", "Serif"},
		{"Show Options >>", "选项>>"},
		{"Size:", "大小:"},
		{"Starting ....", "开始 ...."},
		{"Style:", "式样:"},
		{"Warning", "警告"},
		{"Yes", "是"},
		{"YesNo", "是/不"},
		{"YesToAll", "全部"}
	};

    /**
     * Returns the static table directly; callers share one array, so a change to any row alters
     * the text every later lookup returns.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
}
