/*
 * Builds menu-bar and popup entries for a multi-object selection. Each method returns at once
 * unless every selected object has the same type, ignoring case. It then wraps the first object as
 * a volume or a disk and lets it add items that receive the whole vector. Volumes whose LDM type
 * is VOLUME_DYNAMIC_UL get no items.
 */
package vrts.winext.ce;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmViewCustomizer;
import vrts.winext.util.WinExtCodes;
import vrts.winext.util.objects.WinExtDisk;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class WinExtViewCustomizer extends VxVmViewCustomizer
{
        public void updateMenubar (Vector objects, JMenuBar menubar)
        {
               // The vector must hold at least one IData, because elementAt(0) throws
               // ArrayIndexOutOfBoundsException on an empty selection.
               IData data_one = (IData) objects.elementAt(0);
               String dataType_one = data_one.getType();
               // A mixed selection, such as a disk together with a volume, gets no entries from
               // this method.
               if (!sameType(objects))
		   return;
		// Branches are chosen by an exact, case-sensitive match on the first object's type, while
		// sameType compares without case.
		if (data_one.getType().equals ("vrts_vxvm_containervolume") ||
		    data_one.getType().equals ("vrts_vxvm_volume"))
               {
			try
			{
				WinExtVolume volume = WinExtObjectFactory.createVolume (data_one);
				int type=volume.getLDMType().intValue();
				// Returning here also skips the disk branch, which a volume type could not reach
				// anyway.
				if(type==WinExtCodes.VOLUME_DYNAMIC_UL)
					return;
				volume.addMenuItems(menubar,objects);
			}
			catch (InvalidTypeException e)
			{
			}
		}
               if (data_one.getType().equals ("vrts_vxvm_disk") ||
		    data_one.getType().equals ("vrts_vxvm_cdrom"))
               {
			try
			{
				WinExtDisk disk = WinExtObjectFactory.createDisk (data_one);
				// Items are built with the whole selection vector, not only the first disk.
				disk.addMenuItems(menubar,objects);
			}
			catch (InvalidTypeException e)
			{
			}
 		}
	}
	public void updatePopupMenu (Vector objects, JPopupMenu popup)
	{
		// Applies the same rules as updateMenubar to the context menu.
		IData obj1 = (IData) objects.elementAt(0);
		String type = obj1.getType();
		if (!sameType(objects))
		   return;
		if (obj1.getType().equals ("vrts_vxvm_containervolume") ||
                    obj1.getType().equals ("vrts_vxvm_volume"))
		{
                        try

                        {
                                WinExtVolume volume = WinExtObjectFactory.createVolume (obj1);
				int lh=volume.getLDMType().intValue();
				if(lh==WinExtCodes.VOLUME_DYNAMIC_UL)
					return;
                                volume.addPopupMenuItems(popup,objects);
                        }
                        catch (InvalidTypeException e)
                        {
                        }
                }
		if (obj1.getType().equals ("vrts_vxvm_disk") ||
                    obj1.getType().equals ("vrts_vxvm_cdrom"))
                {
			try

                        {
                                WinExtDisk disk = WinExtObjectFactory.createDisk (obj1);
                                disk.addPopupMenuItems(popup,objects);
                        }
                        catch (InvalidTypeException e)
                        {
                        }
                }
    	}
	/*
	 * Tests whether all the objects passed have the same type
	 * (ignoring case). Returns false if any type differs, else true.
	 */

	private boolean sameType(Vector objects)
	{
		// Compares each later element with the first; a one-element vector gives true, and types
		// A, a, B give false at the third element.
		IData obj1 = (IData)objects.elementAt(0);
		String type = obj1.getType();
		for(int i=1;i<objects.size();i++)
		{
			obj1 = (IData)objects.elementAt(i);
			if(!type.equalsIgnoreCase(obj1.getType()))
				return false;
		}
		return true;
	}
}
