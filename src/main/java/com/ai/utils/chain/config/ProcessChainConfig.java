/*
 * Root of a parsed chain configuration: an ordered list of catalogs built by parse from XML with
 * Commons Digester, merged with append and rendered through a template by write. The get methods
 * scan every catalog in list order, so when several catalogs share a name, the last match found
 * wins. The add/removeDefineBeanProperty pair copies a property change on a define to every
 * matching command and instance reference in that define's parent catalog.
 */
package com.ai.utils.chain.config;

import com.ai.utils.TempleteUtils;

import java.io.InputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ProcessChainConfig {
    private List catalogList=new LinkedList();



    public void addCatalog(CatalogBean aCatlog){
        catalogList.add(aCatlog);
    }
    public void removeCatlog(CatalogBean aCatlog){
        catalogList.remove(aCatlog);
    }
    /**
     * Stops at the first catalog whose name equals aName; a null aName throws
     * NullPointerException.
     */
    public boolean isCatlogNameExist(String aName){
        boolean flag=false;
        for(Iterator iter=catalogList.iterator();iter.hasNext();){
            CatalogBean catlog=(CatalogBean)iter.next();
            if(aName.equals(catlog.getName())){
                flag=true;
                break;
            }
        }
        return flag;
    }
    /**
     * Compares references, not equals, so an equal but distinct catalog object counts as absent.
     */
    public boolean isCatlogExist(CatalogBean aCatalog){
        boolean flag=false;
        for(Iterator iter=catalogList.iterator();iter.hasNext();){
            CatalogBean catlog=(CatalogBean)iter.next();
            if(aCatalog==catlog){
                flag=true;
                break;
            }
        }
        return flag;
    }
    /**
     * Each element pattern gets three rules: create a bean on the start tag, copy the XML
     * attributes onto same-named bean properties, and on the end tag pass the bean to the named
     * add method of the enclosing object.
     */
    public static ProcessChainConfig parse(InputStream aConfigFile) throws Exception {
        Digester digester = new Digester();
        digester.setValidating(false);
    
                                    
    // The root catalogs element creates the ProcessChainConfig that parse returns.
    digester.addObjectCreate("catalogs", ProcessChainConfig.class);
                    
        digester.addObjectCreate("catalogs/catalog", CatalogBean.class );
        
        digester.addSetProperties("catalogs/catalog");
                                                
        digester.addSetNext("catalogs/catalog","addCatalog");
                    
        digester.addObjectCreate("catalogs/catalog/define", DefineBean.class );
        
        digester.addSetProperties("catalogs/catalog/define");
                                                
        digester.addSetNext("catalogs/catalog/define","addDefine");
                    
        // This pattern matches property elements at any depth, so whatever element encloses one
        // must expose an addProperty method.
        digester.addObjectCreate("*/property", PropertyBean.class );
        
        digester.addSetProperties("*/property");
                                                
        digester.addSetNext("*/property","addProperty");
                    
        digester.addObjectCreate("catalogs/catalog/chain", ChainBean.class );
        
        digester.addSetProperties("catalogs/catalog/chain");
                                                
        digester.addSetNext("catalogs/catalog/chain","addChain");
                    
        digester.addObjectCreate("catalogs/catalog/chain/command", CommandBean.class );
        
        digester.addSetProperties("catalogs/catalog/chain/command");
                                                
        digester.addSetNext("catalogs/catalog/chain/command","addCommand");
                    
        digester.addObjectCreate("catalogs/catalog/chain/instance", InstanceBean.class );
        
        digester.addSetProperties("catalogs/catalog/chain/instance");
                                                
        digester.addSetNext("catalogs/catalog/chain/instance","addInstance");
                    
        digester.addObjectCreate("catalogs/catalog/chain/instance/refrence", RefrenceBean.class );
        
        digester.addSetProperties("catalogs/catalog/chain/instance/refrence");
                                                
        digester.addSetNext("catalogs/catalog/chain/instance/refrence","addRefrence");
                    
        
        ProcessChainConfig processChainConfig = (ProcessChainConfig) digester.parse(aConfigFile);
        return processChainConfig;
        
    }
    /**
     * The other config's catalog objects are shared, not copied, and duplicate names are kept; for
     * a duplicate name, the getters then return the match from the appended catalog.
     */
    public void append(ProcessChainConfig aConfig){
        catalogList.addAll(aConfig.getCatalogList());
    }


    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("catalogList", catalogList)
            .toString();
    }
	public List getCatalogList() {
		return catalogList;
	}
	
	
	
	/**
	 * The template sees this object under the key catalogs. The writer is flushed and then closed,
	 * so the caller cannot write to it afterwards.
	 */
	public void write(String aTemplete,Writer aWriter) throws Exception{

        Map context=new HashMap();        
        context.put("catalogs",this);
        String strCode=TempleteUtils.genCode(aTemplete,context,"gbk");
        aWriter.write(strCode);
        aWriter.flush();
        aWriter.close();
    }	
	/**
	 * Returns null when nothing matches. Example: catalogs A(define x=d1) then A(define x=d2) give
	 * d2 for ("A","x"). A catalog or define with a null name throws NullPointerException.
	 */
	public DefineBean getCommandDefine(String aCatalog,String aName){
		DefineBean defineBean=null;
		for(Iterator iter=catalogList.iterator();iter.hasNext();){
			CatalogBean catalog=(CatalogBean)iter.next();
			if(catalog.getName().equals(aCatalog)){
				// first match within a catalog; a later matching catalog overrides it
				for(Iterator iterator=catalog.getDefineList().iterator();iterator.hasNext();){
					DefineBean define=(DefineBean)iterator.next();
					if(define.getName().equals(aName)){defineBean=define;break;}
				}
			}
		}
		return defineBean;
	}
	/**
	 * Same scan as getCommandDefine: the first chain match inside a catalog, overridden by a match
	 * in a later catalog with the same name.
	 */
	public ChainBean getChainDefine(String aCatalog,String aName){
		ChainBean chainBean=null;
		for(Iterator iter=catalogList.iterator();iter.hasNext();){
			CatalogBean catalog=(CatalogBean)iter.next();
			if(catalog.getName().equals(aCatalog)){
				for(Iterator iterator=catalog.getChainList().iterator();iterator.hasNext();){
					ChainBean chain=(ChainBean)iterator.next();
					if(chain.getName().equals(aName)){chainBean=chain;break;}
				}
			}
		}
		return chainBean;
	}

	/**
	 * The break only leaves the instance loop, so a later chain with the same name, or a later
	 * catalog, can replace an earlier match. The result is null if no instance matches.
	 */
	public InstanceBean getChainInstance(String aCatalog,String aChainName,String aInstanceName){
		InstanceBean instanceBean=null;
		for(Iterator iter=catalogList.iterator();iter.hasNext();){
			CatalogBean catalog=(CatalogBean)iter.next();
			if(catalog.getName().equals(aCatalog)){
				for(Iterator iterator=catalog.getChainList().iterator();iterator.hasNext();){
					ChainBean chain=(ChainBean)iterator.next();
					if(chain.getName().equals(aChainName)){
						for(Iterator instanceIterator=chain.getInstanceList().iterator();instanceIterator.hasNext();){
							InstanceBean instance=(InstanceBean)instanceIterator.next();
							if(instance.getName().equals(aInstanceName)){instanceBean=instance;break;}
						}
					}
				}
			}
		}
		return instanceBean;
	}

	/**
	 * There is no break, so with duplicate names the last catalog in the list is returned.
	 */
	public CatalogBean getCatalog(String aName){
		CatalogBean catalogBean=null;
		for(Iterator iter=catalogList.iterator();iter.hasNext();){
			CatalogBean catalog=(CatalogBean)iter.next();
			if(catalog.getName().equals(aName))catalogBean=catalog;
		}
		return catalogBean;
	}
	/**
	 * Needs aDefine's parent catalog to be set, or NullPointerException follows. The same
	 * PropertyBean object is added to every command of type COMMAND with the define's name, and to
	 * every matching reference, across all chains of that catalog. A null type on any visited
	 * element throws NullPointerException.
	 */
	public void addDefineBeanProperty(DefineBean aDefine,PropertyBean aProperty){
		CatalogBean catalog=aDefine.getParentCatlog();
		for(Iterator iter=catalog.getChainList().iterator();iter.hasNext();){
			ChainBean chain=(ChainBean)iter.next();
			for(Iterator iterator=chain.getCommandList().iterator();iterator.hasNext();){
				CommandBean command=(CommandBean)iterator.next();
				if(command.getType().equals("COMMAND")&&aDefine.getName().equals(command.getName())){
					command.addProperty(aProperty);
				}
			}
			for(Iterator iterator=chain.getInstanceList().iterator();iterator.hasNext();){
				InstanceBean instance=(InstanceBean)iterator.next();
				for(Iterator refrenceIterator=instance.getRefrenceList().iterator();refrenceIterator.hasNext();){
					RefrenceBean refrence=(RefrenceBean)refrenceIterator.next();
					if(refrence.getType().equals("COMMAND")&&aDefine.getName().equals(refrence.getName())){
						refrence.addProperty(aProperty);
					}
				}
			}
		}
		
		
	}
	/**
	 * Mirrors addDefineBeanProperty over the same set of targets. Each removal relies on the
	 * target's removeProperty to find aProperty.
	 */
	public void removeDefineBeanProperty(DefineBean aDefine,PropertyBean aProperty){
		CatalogBean catalog=aDefine.getParentCatlog();
		for(Iterator iter=catalog.getChainList().iterator();iter.hasNext();){
			ChainBean chain=(ChainBean)iter.next();
			for(Iterator iterator=chain.getCommandList().iterator();iterator.hasNext();){
				CommandBean command=(CommandBean)iterator.next();
				if(command.getType().equals("COMMAND")&&aDefine.getName().equals(command.getName())){
					command.removeProperty(aProperty);
				}
			}
			for(Iterator iterator=chain.getInstanceList().iterator();iterator.hasNext();){
				InstanceBean instance=(InstanceBean)iterator.next();
				for(Iterator refrenceIterator=instance.getRefrenceList().iterator();refrenceIterator.hasNext();){
					RefrenceBean refrence=(RefrenceBean)refrenceIterator.next();
					if(refrence.getType().equals("COMMAND")&&aDefine.getName().equals(refrence.getName())){
						refrence.removeProperty(aProperty);
					}
				}
			}
		}
		
		
	}

	


}
